package com.lornenia.extranet.android.view.components.recycler;

/**
 *         Define un item con capacidades de actuar como encabezado para el {@link BaseRecyclerAdapter}
 */
public interface HeaderItem {
    /**
     * BaseRecyclerAdapter casts every non-null item to this type, so its items must implement it.
     */
    public boolean isHeader();
}
