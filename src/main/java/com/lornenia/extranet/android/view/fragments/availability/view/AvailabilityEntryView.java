/*
 * Custom frame layout for one calendar entry that splits its width into halves: the left half
 * centres a bookings label over the bookings count, the right half centres a rooms-left label over
 * a clickable container holding the rooms-left count, a tinted drop-down arrow after it and a
 * divider below. onMeasure fixes the height at 72 dp and measures each child, and onLayout places
 * them by hand from those measured sizes. Click listeners go to the container, not the whole view.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.MarginUtils;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public class AvailabilityEntryView extends FrameLayout {

    private final View container;
    private final ImageView arrow;
    private final CustomTextView bookingsLabel;
    private final CustomTextView bookings;
    private final View divider;
    private final CustomTextView roomsLeftLabel;
    private final CustomTextView roomsLeft;

    public AvailabilityEntryView(Context context) {
        this(context, null);
    }

    public AvailabilityEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvailabilityEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_availability_calendar_entry, this, true);
        bookingsLabel = (CustomTextView) findViewById(R.id.bookingsLabel);
        bookings = (CustomTextView) findViewById(R.id.bookings);
        roomsLeftLabel = (CustomTextView) findViewById(R.id.roomsLeftLabel);
        roomsLeft = (CustomTextView) findViewById(R.id.roomsLeft);
        arrow = (ImageView) findViewById(R.id.arrow);
        ViewUtils.setBackgroundCompat(arrow, ViewUtils.getTintedDrawable(getContext(), R.drawable.ic_arrow_drop_down, R.color.black87));
        divider = findViewById(R.id.divider);
        container = findViewById(R.id.container);
    }

    public CustomTextView getRoomsLeft() {
        return roomsLeft;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        // The arrow sits 3 dp below the text top; 12 dp is taken off the block height used for
        // vertical centring.
        int paddingAddition = ViewUtils.dpToPx(3f, getResources());
        int lineAddition = ViewUtils.dpToPx(12f, getResources());

        int totalHeight = MarginUtils.getMeasuredHeightWithMargins(roomsLeftLabel) + MarginUtils.getMeasuredHeightWithMargins(container) - lineAddition;

        // Centres the label-plus-container block, e.g. a 72 px tall view with a 20 px label and 40
        // px container gives 20 + 40 - 12 = 48, so labelTop is 12.
        int labelTop = (height - totalHeight) / 2;
        int textTop = labelTop + MarginUtils.getMeasuredHeightWithMargins(roomsLeftLabel);
        int arrowTop = textTop + paddingAddition;
        int dividerTop = textTop + MarginUtils.getMeasuredHeightWithMargins(roomsLeft);

        // Right-half items are centred in the span from width/2 to width, e.g. width 400 and a 100
        // px label give 200 + (200 - 100) / 2 = 250.
        int labelLeft = width / 2 + (width / 2 - MarginUtils.getMeasuredWidthWithMargins(roomsLeftLabel)) / 2;
        int textLeft = width / 2 + (width / 2 - MarginUtils.getMeasuredWidthWithMargins(container)) / 2;
        // The arrow starts right after the rooms-left text, which shares the container's left
        // edge.
        int arrowLeft = textLeft + MarginUtils.getMeasuredWidthWithMargins(roomsLeft);

        int bookingsLabelLeft = (width / 2 - MarginUtils.getMeasuredWidthWithMargins(bookingsLabel)) / 2;
        int bookingsLeft = (width / 2 - MarginUtils.getMeasuredWidthWithMargins(bookings)) / 2;

        // super.onLayout is not called, so a child that is not placed here is never laid out.
        MarginUtils.layoutWithMargins(bookingsLabel, bookingsLabelLeft, labelTop, bookingsLabel.getMeasuredWidth(), bookingsLabel.getMeasuredHeight());
        MarginUtils.layoutWithMargins(bookings, bookingsLeft, textTop, bookings.getMeasuredWidth(), bookings.getMeasuredHeight());
        MarginUtils.layoutWithMargins(roomsLeftLabel, labelLeft, labelTop, roomsLeftLabel.getMeasuredWidth(), roomsLeftLabel.getMeasuredHeight());
        MarginUtils.layoutWithMargins(container, textLeft, textTop, container.getMeasuredWidth(), container.getMeasuredHeight());
        MarginUtils.layoutWithMargins(roomsLeft, textLeft, textTop, roomsLeft.getMeasuredWidth(), roomsLeft.getMeasuredHeight());
        MarginUtils.layoutWithMargins(arrow, arrowLeft, arrowTop, arrow.getMeasuredWidth(), arrow.getMeasuredHeight());
        MarginUtils.layoutWithMargins(divider, textLeft, dividerTop, divider.getMeasuredWidth(), divider.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int halfWidth = width / 2;
        // The entry is always 72 dp tall, whatever the height spec asks for.
        int height = ViewUtils.dpToPx(72f, getResources());
        int top = 0;

        // Passing halfWidth as the used width limits each text child to the remaining half of the
        // view.
        measureChildWithMargins(bookingsLabel, widthMeasureSpec, halfWidth, heightMeasureSpec, top);
        measureChildWithMargins(roomsLeftLabel, widthMeasureSpec, halfWidth, heightMeasureSpec, top);

        // top accumulates as used height, so each lower row gets less height to measure into.
        top += MarginUtils.getMeasuredHeightWithMargins(roomsLeftLabel);

        measureChildWithMargins(bookings, widthMeasureSpec, halfWidth, heightMeasureSpec, top);
        measureChildWithMargins(roomsLeft, widthMeasureSpec, halfWidth, heightMeasureSpec, top);
        measureChildWithMargins(arrow, widthMeasureSpec, halfWidth, heightMeasureSpec, top);

        // Passed as used width, so the container and divider may be only as wide as text plus
        // arrow, e.g. width 400 with 30 px text and a 24 px arrow gives 346 used and 54 px
        // available.
        int containerWidth = width - (MarginUtils.getMeasuredWidthWithMargins(roomsLeft) + MarginUtils.getMeasuredWidthWithMargins(arrow));

        top += MarginUtils.getMeasuredHeightWithMargins(roomsLeft);

        measureChildWithMargins(divider, widthMeasureSpec, containerWidth, heightMeasureSpec, top);

        // Used height here is the text and divider heights, not the running top.
        measureChildWithMargins(container, widthMeasureSpec, containerWidth, heightMeasureSpec,
                MarginUtils.getMeasuredHeightWithMargins(roomsLeft) + MarginUtils.getMeasuredHeightWithMargins(divider));

        setMeasuredDimension(width, height);
    }

    public void setBookings(int value) {
        bookings.setText(String.valueOf(value));
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        container.setOnClickListener(onClickListener);
    }

    public void setRoomsLeft(int value) {
        roomsLeft.setText(String.valueOf(value));
    }
}
