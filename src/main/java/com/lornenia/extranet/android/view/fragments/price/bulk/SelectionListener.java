/*
 * Serializable callback passed into the bulk form, receiving a code.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import java.io.Serializable;

public interface SelectionListener extends Serializable {

    void onSelected(String code);
}
