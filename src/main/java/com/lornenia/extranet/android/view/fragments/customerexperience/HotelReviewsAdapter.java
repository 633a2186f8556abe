package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.hotels.reviews.ExtranetHotelReview;
import com.lornenia.extranet.android.model.hotels.reviews.HotelReview;
import com.lornenia.extranet.android.view.components.recycler.BaseRecyclerAdapter;
import com.lornenia.extranet.android.view.components.recycler.HeaderViewHolder;
import com.lornenia.extranet.android.view.components.state.StateType;

import java.util.ArrayList;

public abstract class HotelReviewsAdapter extends BaseRecyclerAdapter<ExtranetHotelReview> {
    private int unreadCount;

    public HotelReviewsAdapter(ArrayList<ExtranetHotelReview> items) {
        super(items);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int ViewType) {
        RecyclerView.ViewHolder vh = null;
        switch (ViewType) {
            case 0:
                View header = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_item_notifications_header, parent, false);
                vh = new HeaderViewHolder(header);
                ((HeaderViewHolder) vh).setDividerVisibility(View.VISIBLE);
                break;
            default:
                View content = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_item_hotel_reviews, parent, false);
                vh = new HotelReviewViewHolder(content);
                break;
        }

        return vh;
    }

    @Override
    protected void onItemClick(View view, int i) {

    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder rawHolder, int position) {
        if (getItemViewType(position) == 0) {
            HeaderViewHolder holder = (HeaderViewHolder) rawHolder;
            ((View) holder.divider.getParent()).setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.white100));
            ((View) holder.divider.getParent()).setVisibility(View.VISIBLE);
            holder.titleText.setText(ExtranetApplication.instance.getString(R.string.customer_experience_reviews_unread));
            holder.stateLabel.setState(StateType.NOTIFICATION_RED);
            holder.stateLabel.setText(unreadCount + ExtranetApplication.instance.getString(R.string.reservations_new_label));
        } else if (getItemViewType(position) == 1) {
            HotelReviewViewHolder holder = (HotelReviewViewHolder) rawHolder;
            HotelReview review = getItems().get(position).getReview();

            holder.bindUnreadState(getContext(), getItems().get(position).getRead());

            holder.bindReviewTitle(review);

            holder.bindScore(review.getReviewScore());

            holder.bindReviewDetails(review);

            if (review.getFormat().equalsIgnoreCase("ONE_FIELD")) {
                holder.bindLikeComment(review.getReview());
            } else {
                holder.bindLikeCommentWithIcon(review.getReview());
                holder.bindDislikeComment(review.getReviewDislike());
            }
        }
    }

    public void updateUnreadCount(int updatedCount) {
        unreadCount = updatedCount;
        ExtranetApplication.instance.getComponent().getCurrentHotel().getCounters().setReviewsCounter(unreadCount);
        if (unreadCount == 0 && isHeaderEnabled()) {
            setHeaderEnabled(false);
        } else if (unreadCount > 0) {
            setHeaderEnabled(true);
            ExtranetHotelReview header = new ExtranetHotelReview();
            items.add(0, header);
        }
        notifyDataSetChanged();
    }

    protected abstract Context getContext();

    public ArrayList<String> getUnreadReviewIds() {
        ArrayList<String>  result = new ArrayList<>();
        for (ExtranetHotelReview item: items) {
            if (item != null && item.getReview() != null && !item.getRead()) {
                result.add(item.getReview().getUri());
            }
        }

        return result;
    }
}
