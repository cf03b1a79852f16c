/*
 * A dialog that shows a scrolling list of symptom cards built from a string-array resource, with a
 * title card first, and lets the user tick symptoms and save them. Any previous selection comes in
 * through the fragment arguments, is handed to the adapter, and the adapter's selection goes back
 * through SymptomInterface when OK is tapped. After saving, the dialog either closes or is swapped
 * for EcgSeriousConditionFragment, depending on which symptoms were ticked. The binding lives only
 * between onCreateView and onDestroyView, so every view access goes through null-safe calls.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.wear.widget.WearableLinearLayoutManager
import androidx.wear.widget.seslwSetFishEyeViewItemInterface
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.databinding.EcgSymptomSelectFragmentBinding
import com.samsung.android.shealthmonitor.ecg.ui.widget.EcgCardItem
import com.samsung.android.shealthmonitor.ecg.ui.widget.EcgCustomDivider
import com.samsung.android.shealthmonitor.ecg.ui.widget.SelectSymptomsCardAdaptor
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.TouchUtil

class EcgSymptomSelectFragment : DialogFragment() {

    private var mSymptomSelectFragmentBinding: EcgSymptomSelectFragmentBinding? = null
    /**
     * Holds one flag per symptom and is null when the arguments carried no array.
     */
    private var mSelectedList: BooleanArray? = null
    private var mSymptomInterface: SymptomInterface? = null

    companion object {
        val TAG = "SHWearMonitor-${EcgSymptomSelectFragment::class.java.simpleName}"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LOG.d0(TAG, " onCreateView")
        mSymptomSelectFragmentBinding = EcgSymptomSelectFragmentBinding.inflate(inflater, container, false)

        // With no arguments, or no array under this key, mSelectedList stays null and a blank
        // selection is built later.
        arguments?.let {
            mSelectedList = it.getBooleanArray("ecg_symptom_list_key")
        }
        initView()
        return mSymptomSelectFragmentBinding?.getRoot()
    }

    /**
     * This is a plain field that is not written to the arguments, so a recreated fragment has no
     * listener until this is called again, and OK then saves nothing.
     */
    fun setInterface(symptomInterface: SymptomInterface) {
        mSymptomInterface = symptomInterface
    }

    private fun initView() {
        LOG.d0(TAG, " initView")
        mSymptomSelectFragmentBinding?.let {
            it.ecgSymptomSelectRecyclerView?.let { recyclerView ->
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = WearableLinearLayoutManager(recyclerView.context, null)

                recyclerView.addItemDecoration(
                    EcgCustomDivider(
                        recyclerView.resources.getDimension(R.dimen.ecg_card_item_divider_height),
                        recyclerView.resources.getDimension(R.dimen.ecg_card_item_divider_padding),
                        recyclerView.resources.getColor(R.color.ecg_symptom_card_divider)
                    )
                )
            }
        }

        setSeriousConditionFragment()
    }

    private fun setSeriousConditionFragment() {
        LOG.d0(TAG, " setSeriousConditionFragment")
        // When no selection was passed, this makes one false flag per symptom string; for example,
        // 9 symptom strings give 9 unticked flags.
        val mArray = mSelectedList ?: BooleanArray(resources.getStringArray(R.array.ecg_symptoms).size) { false }
        val adapter = SelectSymptomsCardAdaptor(loadItem(), mArray)

        // Stable ids must be turned on before the adapter is attached, because RecyclerView throws
        // if this changes once observers are registered.
        adapter.setHasStableIds(true)
        mSymptomSelectFragmentBinding?.ecgSymptomSelectRecyclerView?.adapter = adapter
        mSymptomSelectFragmentBinding?.ecgSymptomSelectRecyclerView?.seslwSetFishEyeViewItemInterface(adapter)

        val okButton = mSymptomSelectFragmentBinding?.bottomButton?.okButton
        okButton?.text = resources.getString(R.string.ecg_save)
        okButton?.setOnClickListener {
            mSymptomInterface?.onSymptomSaved(adapter.getSelectedItems())
            // This check reads the adapter's current selection. The array must have at least 6
            // entries, or indexing it throws.
            val selected = adapter.getSelectedItems()
            // Symptoms at positions 3 to 5 lead to the serious-condition screen
            if (selected != null && (selected[3] || selected[4] || selected[5])) {
                val newSeriousFragment = EcgSeriousConditionFragment()
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(newSeriousFragment, EcgSeriousConditionFragment.TAG)
                    ?.commitAllowingStateLoss()

                // The removal is posted to run in a later main-thread message, after the add
                // transaction for the serious-condition screen has been queued.
                // commitAllowingStateLoss lets both commits run even after state is saved, at the
                // cost of not being restored.
                Handler(Looper.getMainLooper()).post {
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.remove(this)
                        ?.commitAllowingStateLoss()
                }
            } else {
                dismiss()
            }
        }
        TouchUtil.buttonTouchExpand(mSymptomSelectFragmentBinding?.bottomButton?.okButton, 0f, 12f)
    }

    override fun onDestroyView() {
        LOG.d0(TAG, " onDestroyView")
        // Dropping the binding here keeps the destroyed view hierarchy from being held until the
        // fragment itself goes away.
        mSymptomSelectFragmentBinding = null
        super.onDestroyView()
    }

    /**
     * Builds the card list with the title card at position 0, so symptom i ends up at position i +
     * 1. For example, 9 symptoms give 10 cards, and symptom 8 sits at position 9.
     */
    private fun loadItem(): ArrayList<EcgCardItem> {
        LOG.d0(TAG, " loadItem")
        val loadedItems: ArrayList<EcgCardItem> = ArrayList()
        val itemArray = resources.getStringArray(R.array.ecg_symptoms)
        loadedItems.add(
            0,
            EcgCardItem(
                getString(R.string.ecg_select_symptom),
                EcgCardItem.ItemType.TITLE_ITEM
            )
        )

        itemArray.forEachIndexed { index, title ->
            when (index) {
                0 -> loadedItems.add(index + 1, EcgCardItem(title, EcgCardItem.ItemType.TOP_ITEM))
                8 -> loadedItems.add(index + 1, EcgCardItem(title, EcgCardItem.ItemType.BOTTOM_ITEM))
                else -> loadedItems.add(index + 1, EcgCardItem(title, EcgCardItem.ItemType.MIDDLE_ITEM))
            }
        }
        return loadedItems
    }

    interface SymptomInterface {
        /**
         * Called with the adapter's selection when OK is tapped, before the dialog closes or is
         * replaced.
         */
        fun onSymptomSaved(mList:  BooleanArray)
    }
}
