package com.lornenia.extranet.android.view.components.recycler;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.progress.ProgressHolder;

import java.util.ArrayList;

/**
 * BaseAdapter para ser usado en conjunto con el RecyclerLoader (clase {@link android.support.v7.widget.RecyclerView.Adapter})
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null entry marks the loading row; onBindViewHolder never passes it to bindItem.
     */
    protected ArrayList<T> items;

    private boolean headerEnabled = false;

    /**
     * A null list becomes an empty one. A given list is kept by reference, so the caller's later
     * changes show up here.
     */
    public BaseRecyclerAdapter(ArrayList<T> items) {
        if (items == null) this.items = new ArrayList<>();
        else this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Crea un {@link RecyclerView.ViewHolder} de acuerdo al
     * tipo de celda definido en el método {@link #getItemViewType(int)}.
     */
    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);

        // Type 2 (the loading row) is not bound. Headers (type 0) are bound but get no click
        // listener.
        if (type != 2) {
            bindItem(holder, position);
            // The listener keeps the position captured at bind time.
            if (type != 0) holder.itemView.setOnClickListener(new ItemClickHandler(this, position));
        }
    }

    /**
     * Carga los datos del item en el {@link RecyclerView.ViewHolder} generado.
     */
    protected abstract void bindItem(RecyclerView.ViewHolder holder,int position);

    /**
     * Método ejecutado luego se dar clic en un item del {@link RecyclerView.ViewHolder} generado.
     *
     * @param view Vista sobre la cual fue dado clic
     * @param position {@link int}
     */
    protected abstract void onItemClick(View view, int position);

    public void addItem(T item) {
        items.add(item);
        // This is reached from onScrolled through loadNextPage, so the notification is posted 1 ms
        // later on the main looper rather than made during the scroll callback.
        new Handler(Looper.getMainLooper()).postDelayed(new NotifyInsertedRunnable(this), 1L);
    }

    public void setHeaderEnabled(boolean enabled) {
        this.headerEnabled = enabled;
    }

    /**
     * Define los items como encabezados
     *
     * @param position {@link int}
     * @return {@link int}
     */
    @Override
    public int getItemViewType(int position) {
        // Elemento encabezado
        if ((items != null && items.get(position) instanceof HeaderItem && ((HeaderItem) items.get(position)).isHeader()) ||
                (headerEnabled && position == 0)) return 0;
        // Elemento nulo (para el progress loading)
        else if (items != null && items.get(position) == null) return 2;
        // Elemento default
        else return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Type 2 uses the shared progress layout; every other type is left to the subclass.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comp_recycler_progress_item,
                    parent, false);
            viewHolder = new ProgressHolder(view);

        } else viewHolder = createItemViewHolder(parent, viewType);

        return viewHolder;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    /**
     * Removes the final entry; the list must not be empty.
     */
    public void removeLastItem() {
        notifyItemRemoved(getItemCount() - 1);
        items.remove(getItemCount() - 1);
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }
}
