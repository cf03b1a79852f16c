/*
 * Holds the symptom choice in two places. A BooleanArray, one entry per ecg_symptoms name, lives
 * in the fragment for display, and the activity-scoped EcgResultViewModel is updated from it after
 * each dialog save. The dialog gets a copy of the array and returns a new one; that array replaces
 * the local one, is applied to the view model index by index and is shown again. Done saves
 * through the view model and closes the activity.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.databinding.EcgResultActivityBinding
import com.samsung.android.shealthmonitor.ecg.ui.widget.EcgSymptomListAdapter
import com.samsung.android.shealthmonitor.ecg.viewmodel.EcgResultViewModel

/**
 * Base of the result screens: the subclass sets the title and subtitle of its classification;
 * this shows the average heart rate, lets the symptoms be chosen in EcgSymptomSelectFragment and
 * saves the record (then asks for a sync) when done is tapped.
 */
abstract class EcgResultFragment : Fragment() {
    private var _binding: EcgResultActivityBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; used outside that span it throws because
     * _binding is null.
     */
    protected val binding get() = _binding!!
    private lateinit var viewModel: EcgResultViewModel
    private lateinit var selected: BooleanArray

    abstract fun setTitle()
    abstract fun setSubTitle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EcgResultActivityBinding.inflate(inflater, container, false)
        // Taken from the activity's store, so this is the same instance EcgResultActivity built
        // with its repository.
        viewModel = ViewModelProvider(requireActivity())[EcgResultViewModel::class.java]
        val symptomNames = resources.getStringArray(R.array.ecg_symptoms)
        viewModel.initSymptoms(symptomNames)
        // Recreated with every entry false on each onCreateView, so a recreated view starts with
        // no symptoms shown.
        selected = BooleanArray(symptomNames.size)

        binding.resultBpm.text = getString(R.string.ecg_pd_bpm, viewModel.averageHR)
        setTitle()
        setSubTitle()

        binding.symptomList.layoutManager = LinearLayoutManager(context)
        showSymptoms(symptomNames)
        binding.symptomButton.setOnClickListener {
            val dialog = EcgSymptomSelectFragment()
            // A copy, so edits in the dialog reach this fragment only through onSymptomSaved.
            dialog.arguments = Bundle().apply { putBooleanArray("ecg_symptom_list_key", selected.copyOf()) }
            dialog.setInterface(object : EcgSymptomSelectFragment.SymptomInterface {
                override fun onSymptomSaved(mList: BooleanArray) {
                    selected = mList.copyOf()
                    // Every index is set either way, so a symptom cleared in the dialog is also
                    // unselected in the view model; for example, [true, false, true] selects 0 and
                    // 2 and unselects 1.
                    selected.forEachIndexed { index, isSelected ->
                        if (isSelected) viewModel.symptoms.selectSymptom(index) else viewModel.symptoms.unSelectSymptom(index)
                    }
                    showSymptoms(symptomNames)
                }
            })
            dialog.show(parentFragmentManager, EcgSymptomSelectFragment.TAG)
        }
        binding.doneButton.setOnClickListener {
            // The activity closes right after the save call returns.
            viewModel.saveResultAndSync()
            activity?.finish()
        }
        return binding.root
    }

    private fun showSymptoms(symptomNames: Array<String>) {
        // selected has one entry per name, so its indices line up with the string array.
        val names = symptomNames.filterIndexed { index, _ -> selected[index] }
        binding.symptomList.adapter = EcgSymptomListAdapter(names)
        binding.ecgNoSymptomsText.visibility = if (names.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
