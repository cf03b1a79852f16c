/*
 * Renders one possible-result card whose texts are found by composing string resource names from
 * an item name. The collapsed view shows a title and a two-part summary, and the expanded view
 * shows every description row. Construction inflates the layout, fills all texts in setValue, then
 * collapses the card. Tapping the expand button expands it 150 ms later, and only showView(false)
 * called from outside collapses it again. After each layout pass, calculateSecondLine splits the
 * first description at its first line break and, once, builds a spoken summary on the root layer;
 * expanding replaces that summary with all child text.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.Utils;

public class ShealthMonitorEcgOnBoardingPossibleResultsItem extends LinearLayout {
    private TextView mTitle;
    private TextView mShortFirstText;
    private TextView mShortSendText;
    private LinearLayout mShortLayout;
    private LinearLayout mExpandLayout;
    private LinearLayout mExpandTxtLayout;
    /**
     * Default used by the XML constructors, which never receive a name.
     */
    private String mItemName = "sinus";
    private ViewGroup mRootLayer;
    /**
     * Keeps the summary description and second-line ellipsizing in calculateSecondLine to a single
     * run instead of one per layout pass.
     */
    private boolean mIsAccessibilitySet = false;

    public ShealthMonitorEcgOnBoardingPossibleResultsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShealthMonitorEcgOnBoardingPossibleResultsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ShealthMonitorEcgOnBoardingPossibleResultsItem(Context context, String itemName) {
        super(context);
        mItemName = itemName;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_ecg_on_boarding_possible_results_item, this, true);
        mRootLayer = (ViewGroup)findViewById(R.id.rootLayer);
        mTitle = (TextView) findViewById(R.id.title);
        mShortFirstText = (TextView) findViewById(R.id.shortDescFirst);
        mShortSendText = (TextView) findViewById(R.id.shortDescSecond);
        mShortLayout = (LinearLayout) findViewById(R.id.shortLayout);
        findViewById(R.id.expandButton).setOnClickListener(v -> postDelayed(() -> showView(true), 150));
        mExpandLayout = (LinearLayout) findViewById(R.id.expandLayout);
        mExpandTxtLayout = (LinearLayout) findViewById(R.id.expandTextLayout);
        // Texts are filled before the card is collapsed, so a later expand finds the expanded rows
        // already in place.
        setValue();
        showView(false);
    }

    private LinearLayout addDotTextView(int strResId, boolean isFirstDot) {
        // Inflated without a parent, so it has no layout params of its own. Only the first bullet
        // gets explicit params with a 12 dp top margin.
        LinearLayout linearLayout = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.shealth_monitor_ecg_view_possible_results_dot_text, null);
        if (isFirstDot) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils.convertDpToPx(12);
            linearLayout.setLayoutParams(params);
        }
        TextView textView = (TextView) linearLayout.findViewById(R.id.shealth_monitor_ecg_view_possible_result_dot_view_text);
        textView.setText(strResId);
        return linearLayout;
    }

    private TextView addTextView(int strResId, boolean isFirstCaption) {
        TextView textView = (TextView) LinearLayout.inflate(getContext(), R.layout.shealth_monitor_ecg_view_possible_results_text, null);
        // The reverse of addDotTextView: the first caption keeps default params, and every later
        // caption gets a 12 dp top margin.
        if (!isFirstCaption) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils.convertDpToPx(12);
            textView.setLayoutParams(params);
        }
        textView.setText(strResId);
        // Sinus desc3 is rebuilt as a 13 dp caption, prefixed by the caution label wrapped in an
        // annotation of type 700.
        if(strResId == R.string.ecg_on_boarding_possible_result_sinus_desc3) {
            textView.setTextColor(getContext().getResources().getColor(com.samsung.android.shealthmonitor.R.color.material_how_to_subtxt));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            String text = "<annotation type=\"700\">" + getResources().getString(R.string.ecg_on_boarding_caution) + "</annotation>"
                        +  " " + getResources().getString(R.string.ecg_on_boarding_possible_result_sinus_desc3);
            textView.setText(Utils.convertSpannedString(text));
        } else if(strResId == R.string.ecg_on_boarding_possible_result_poor_desc3) {
            // Poor desc3 is a format string: its first argument is the record-ECG label wrapped in
            // a link annotation, and its second is the how-to-use label.
            textView.setText(Utils.convertSpannedString(getResources().getString(R.string.ecg_on_boarding_possible_result_poor_desc3,
                    "<annotation type=\"link\">" + getResources().getString(R.string.how_to_use_ecg_record_ecg) + "</annotation>",
                    getResources().getString(R.string.how_to_use))));
            textView.setTextColor(getContext().getResources().getColor(com.samsung.android.shealthmonitor.R.color.material_how_to_subtxt));
        }
        // Applied to every caption, including those with no annotation markup.
        EcgUtil.setAnnotationSpan(getContext(), textView);
        return textView;
    }

    private TextView addSubTitleTextView(int strResId) {
        TextView textView = new TextView(getContext());
        // In the layout editor the subtitle is returned blank, with default params and no text.
        if (!isInEditMode()) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils.convertDpToPx(20);
            textView.setLayoutParams(params);
            textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.samsungone_600));
            // Adds 5 dp of extra line spacing and keeps the current multiplier.
            textView.setLineSpacing(Utils.convertDpToPx(5), textView.getLineSpacingMultiplier());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            textView.setTextColor(getContext().getResources().getColor(com.samsung.android.shealthmonitor.R.color.material_how_to_txt));
            textView.setText(strResId);
        }
        return textView;
    }

    private void setValue() {
        // Names are composed from mItemName; for example, atrial gives
        // ecg_on_boarding_possible_result_atrial_title.
        mTitle.setText(Utils.getResId("ecg_on_boarding_possible_result_" + mItemName + "_title", R.string.class));
        String text = getResources().getString(Utils.getResId("ecg_on_boarding_possible_result_" + mItemName + "_desc1", R.string.class));
        mShortFirstText.setText(text);

        int strResId;
        boolean isShowDot = false;
        boolean isFirstDot = true;
        boolean isFirstCaption = true;
        // Checks desc1 to desc14, trying the plain name and then the _dot variant, and stops at
        // the first index where neither exists. Desc1 is therefore also the first expanded
        // caption. For example, desc1, desc2, desc3_dot and no desc4 give two captions and one
        // bullet.
        for (int i = 1; i < 15; i++) {
            isShowDot = false;
            String strId = "ecg_on_boarding_possible_result_" + mItemName + "_desc" + i;
            strResId = Utils.getResId(strId, R.string.class);
            if (strResId == -1) {
                // if failed to get strId, then retry with mark dot
                strId = "ecg_on_boarding_possible_result_" + mItemName + "_desc" + i + "_dot";
                strResId = Utils.getResId(strId, R.string.class);
                if (strResId != -1)
                    isShowDot = true;
            }

            if (strResId == -1)
                break;

            if (isShowDot) {
                mExpandTxtLayout.addView(addDotTextView(strResId, isFirstDot));
                isFirstDot = false;
            } else {
                mExpandTxtLayout.addView(addTextView(strResId, isFirstCaption));
                isFirstCaption = false;
            }
        }

        // For atrial, subtitles go between existing rows: sub_title1 at child index 1, then
        // sub_title2 at index 4, which counts sub_title1. Rows A B C D become A S1 B C S2 D. A
        // missing subtitle ends setValue at once.
        if (mItemName.equalsIgnoreCase("atrial")) {
            for (int i = 1; i < 3; i++) {
                String strId = "ecg_on_boarding_possible_result_" + mItemName + "_sub_title" + i;
                int strSubResId = Utils.getResId(strId, R.string.class);
                if (strSubResId == -1)
                    return;
                mExpandTxtLayout.addView(addSubTitleTextView(strSubResId), (i == 1) ? 1 : 4);
            }
        }
    }

    /**
     * Exactly one of the two layouts is visible. Expanding sets the root description to its
     * children's text, overwriting the summary from calculateSecondLine. Collapsing leaves the
     * description unchanged.
     */
    public void showView(boolean isExpand) {
        if (isExpand) {
            mExpandLayout.setVisibility(VISIBLE);
            mShortLayout.setVisibility(GONE);
            mRootLayer.setContentDescription(AccessibilityUtil.sumOfChildText(mRootLayer, true));
        } else {
            mShortLayout.setVisibility(VISIBLE);
            mExpandLayout.setVisibility(GONE);
        }
    }

    /**
     * The expanded state is read back from visibility rather than stored separately.
     */
    public boolean isExpand() {
        if (mExpandLayout != null)
            return mExpandLayout.getVisibility() == VISIBLE;
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout pass because the first text view's line breaks are known only
        // after it has been laid out.
        calculateSecondLine();
    }

    private void calculateSecondLine() {
        // Restores the full desc1 text each time, so the split below always starts from the whole
        // string.
        String text = getResources().getString(Utils.getResId("ecg_on_boarding_possible_result_" + mItemName + "_desc1", R.string.class));
        mShortFirstText.setText(text);

        if (mShortFirstText.getLayout() != null) {
            // getLineEnd(0) is the offset just past the first displayed line, and the second view
            // gets the rest. For example, a 120-character text that breaks at 48 puts characters
            // 48 to 119 in the second view.
            int first_line_end = mShortFirstText.getLayout().getLineEnd(0);
            mShortSendText.setText(text.substring(first_line_end));

            // Built once, when both layouts exist: title, newline, first line, a space, the second
            // view's first line, and a trailing ellipsis.
            if (mShortSendText.getLayout() != null && !mIsAccessibilitySet) {
                int second_line_end = mShortSendText.getLayout().getLineEnd(0);
                String moreDescription = mTitle.getText() + "\n" + mShortFirstText.getText().toString().substring(0, first_line_end) + " " + mShortSendText.getText().toString().substring(0, second_line_end) + "...";
                mRootLayer.setContentDescription(moreDescription);
                mShortSendText.setEllipsize(TextUtils.TruncateAt.END);

                mIsAccessibilitySet = true;
            }
        }
    }
}
