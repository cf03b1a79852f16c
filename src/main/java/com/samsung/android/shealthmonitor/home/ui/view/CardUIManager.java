/*
 * Holds the card controllers, a BpCard then an EcgCard, and turns each into a BaseCardItem for the
 * home list. init must run before getBaseCardList: it calls init on every card and drops any card
 * whose init throws UnsupportedOperationException, so only the remaining cards produce entries.
 */
package com.samsung.android.shealthmonitor.home.ui.view;

import android.content.Context;

import com.samsung.android.shealthmonitor.bp.control.BpCard;
import com.samsung.android.shealthmonitor.controller.BaseCardItem;
import com.samsung.android.shealthmonitor.controller.Card;
import com.samsung.android.shealthmonitor.ecg.control.EcgCard;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CardUIManager {
    private static final String TAG = "SHWearMonitor-" + CardUIManager.class.getSimpleName();
    /**
     * List order is row order on the home screen.
     */
    private List<Card> cards;

    public CardUIManager() {
        cards = new LinkedList<>();
        cards.add(new BpCard());
        cards.add(new EcgCard());
    }

    public void init() {
        // Iterate over a copy so unsupported cards can be removed from the list
        new ArrayList<>(cards).forEach(card -> {
            try {
                card.init();
            } catch (UnsupportedOperationException e) {
                // Only UnsupportedOperationException is caught here; any other exception from
                // card.init leaves this method and stops the remaining cards from being
                // initialised.
                cards.remove(card);
                LOG.e(TAG, e.toString());
            }
        });
        LOG.i(TAG, " [init] " + cards.size());
    }

    /**
     * Returns a new ArrayList with one entry per remaining card in list order, so the caller can
     * append to it. Called before init, it includes every card even though none has been
     * initialised.
     */
    public List<BaseCardItem> getBaseCardList(Context context) {
        List<BaseCardItem> list = new ArrayList<>();
        for (Card card : cards) {
            list.add(card.getSelector(context));
        }
        return list;
    }
}
