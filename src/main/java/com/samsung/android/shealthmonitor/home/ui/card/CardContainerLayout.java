/*
 * Hosts the home screen's tabbed card area: a row of selector tabs, a ViewPager whose pages pair a
 * top view with a card, and an error view that replaces the pager when use is restricted. The
 * three lists are filled from ControlManager entries and are read by matching index, so tab i, top
 * view i and card i always belong together. Tab clicks move the pager, and page changes update tab
 * selection, scroll position and accessibility text. Wearable connection events and the host's
 * onResume/onPause re-run the restriction checks, and onDestroyed tears everything down and
 * disposes the subscriptions.
 */
package com.samsung.android.shealthmonitor.home.ui.card;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.home.R;
import com.samsung.android.shealthmonitor.ui.view.BaseSelector;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeTopView;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeView;
import com.samsung.android.shealthmonitor.ui.view.RestrictionView;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CardContainerLayout extends LinearLayout implements View.OnClickListener {
    private final static String TAG = "S HealthMonitor - CardContainerLayout";
    private LinearLayout mHorizonLayout;
    /**
     * Tabs in page order; each tab's integer view tag is its index, set in setViews and read back
     * in onClick.
     */
    private ArrayList<BaseSelector> mSelectorView = new ArrayList<>();
    private ArrayList<ProtoTypeTopView> mMiddleView = new ArrayList<>();
    private ArrayList<ProtoTypeView> mCardView = new ArrayList<>();
    private CardPageAdapter mPageAdapter;
    private ViewPager mViewPager;
    /**
     * Index of the selected tab and page; kept in step by onClick, the page change listener and
     * initView.
     */
    private int mCurrentSelectItem = 0;
    private RestrictionView mErrorView;
    private LinearLayout mTopLayout;
    private HorizontalScrollView mSelectorScroll;
    private Disposable mConnectingDisposable;
    private Disposable mConnectionDispose;
    /**
     * True while the BP or ECG node reports connecting; checkError shows no restriction during
     * that time.
     */
    private boolean mIsConnecting = false;

    public CardContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CardContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Field initializers run after super() and before the constructor body, so this flag and the
     * listener below are set before initView uses them.
     */
    private boolean mIsTopViewGone = false;

    // When the selector tabs don't fill the row, widen them to fit.
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Reacts only when this layout's width differs from the previous right edge and tabs
            // exist; the tabs are widened only if together they are narrower than the row.
            if (getWidth() != oldRight && mSelectorView != null && mSelectorView.size() > 0) {
                ArrayList<View> sortView = new ArrayList<>();
                int totalViewWidth = getTotalViewWidthAndSortView(sortView);

                if (mHorizonLayout != null && totalViewWidth < mHorizonLayout.getWidth()) {
                    adjustTabWidth(sortView);
                }
            }
        }
    };

    /**
     * Fills sortView with the tabs ordered widest first and returns their summed current width.
     */
    private int getTotalViewWidthAndSortView(ArrayList<View> sortView) {
        int totalViewWidth = 0;
        for (View view: mSelectorView) {
            int viewWidth = view.getWidth();
            sortView.add(view);
            totalViewWidth += viewWidth;
        }

        // Sort by width in descending order
        sortView.sort((o1, o2) -> o2.getWidth() - o1.getWidth());
        return totalViewWidth;
    }

    /**
     * Shares the row width among the tabs, widest first, so a tab wider than its share keeps its
     * width and the narrower ones split what is left. Example: row 300, tabs 120, 60, 40: share
     * 100 leaves 120 alone (180 left), share 90 widens 60 to 90 (90 left), share 90 widens 40 to
     * 90.
     */
    private void adjustTabWidth(ArrayList<View> sortView) {
        int remainderWidthForRow = mHorizonLayout.getWidth();
        int remainderCount = sortView.size();

        for (View view: sortView) {
            // remainderCount drops by one per tab, so it never reaches zero inside the loop.
            int avgWidth = remainderWidthForRow / remainderCount;
            int viewWidth = view.getWidth();

            if (viewWidth < avgWidth) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = avgWidth;
                view.setLayoutParams(params);
                view.invalidate();

                remainderWidthForRow -= avgWidth;
            } else {
                remainderWidthForRow -= viewWidth;
            }
            remainderCount--;
        }
    }

    private void initView() {
        LOG.i(TAG, " [initView] start ");
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_main_activity_new, this, true);
        mHorizonLayout = (LinearLayout) findViewById(R.id.shealth_monitor_main_selector);
        mViewPager = (ViewPager) findViewById(R.id.shealth_monitor_main_view_pager);
        mTopLayout = (LinearLayout) findViewById(R.id.shealth_monitor_main_top);
        mErrorView = (RestrictionView) findViewById(R.id.shealth_monitor_main_view_error);
        mSelectorScroll = (HorizontalScrollView) findViewById(R.id.shealth_monitor_selector_scroll);

        // Must run before setViews, which adds the tabs this call collects to the row.
        initSelectorAndViewPager();
        mCurrentSelectItem = 0;
        setViews();
        mViewPager.setCurrentItem(mCurrentSelectItem);
        mTopLayout.setOnClickListener((v -> {
            // The tab tag is split on dots and must have more than five parts; part 4 names the
            // feature. Example: a part "ecg" gives "Ecg", and the activity class
            // com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgPropositionActivity
            // is started.
            if (mCurrentSelectItem < mSelectorView.size()) {
                String tag = (String) mSelectorView.get(mCurrentSelectItem).getTag(R.id.shealth_monitor_base_selector);
                if (tag != null && !tag.isEmpty()) {
                    String[] splitKeys = tag.split("\\.");
                    if (splitKeys.length > 5) {
                        String name = splitKeys[4];
                        String paramName = name.substring(0, 1).toUpperCase() + name.substring(1);

                        StringBuilder builder = new StringBuilder();
                        builder.append("com.samsung.android.shealthmonitor").append(".").append(paramName.toLowerCase()).append(".ui").append(".").append("activity").append(".").append("SHealthMonitor").append(paramName).append("PropositionActivity");
                        Utils.startActivityByClassName(getContext(), builder.toString());
                    }
                }
            }
        }));

        // Retry asks NodeMonitor to search for peers again; the outcome reaches this view through
        // the subscriptions below.
        mErrorView.setRetryClickListener(v -> NodeMonitor.getInstance().findPeers());
        subscribeNodeConnection();

        addOnLayoutChangeListener(layoutChangeListener);
        LOG.i(TAG, " [initView] end ");
    }

    private void subscribeNodeConnection() {
        // Merges the BP and ECG connecting streams and handles them on the main thread because
        // showConnecting changes views; stream errors are only logged.
        mConnectingDisposable = Observable.merge(NodeMonitor.getInstance().getNodeConnectingSubject(WearableConstants.SubModule.BP), NodeMonitor.getInstance().getNodeConnectingSubject(WearableConstants.SubModule.ECG)).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showConnecting, throwable -> LOG.e(TAG, "getNodeConnectingSubject(). " + throwable));
        // Any ECG node emission only re-runs the restriction check, without resuming or pausing
        // cards.
        mConnectionDispose = NodeMonitor.ecgNodeObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(node -> checkError());
    }

    private void showConnecting(boolean isConnecting) {
        LOG.i(TAG, "showConnecting(). " + isConnecting);
        mIsConnecting = isConnecting;
        // Passes false so a restriction found here does not start a peer search as onResume would.
        updateView(false);
    }

    private void updateSelectorAccessibility() {
        // With one tab or none there is no tab row to describe, since setViews hides the scroller
        // when only one tab exists.
        if (mSelectorView.size() <= 1) {
            return;
        }

        for (int i = 0; i < mSelectorView.size(); i++) {
            BaseSelector view = mSelectorView.get(i);
            // Reads as name, tab, position of count, and selected state; unselected tabs also get
            // a hint to select them.
            String text = view.getButtonText() + ", " + getResources().getString(R.string.base_tts_tab)
                    + ", " + getResources().getString(R.string.base_tts_pd_of_pd, (i + 1), mSelectorView.size())
                    + ", " + getResources().getString(view.isSelected() ? R.string.base_tts_selected : R.string.base_tts_not_selected);
            String hint = view.isSelected() ? "" : getResources().getString(R.string.base_tts_select);
            AccessibilityUtil.setContentDescription(view, text, hint);
        }
    }

    private void initSelectorAndViewPager() {
        // Each entry is an array of selector, top view and card, in that order.
        ArrayList<Object[]> allView = ControlManager.getInstance().getAllSupportViews(getContext());

        if (allView != null && allView.size() > 0) {
            LOG.i(TAG, " [initSelectorAndViewPager] view size : " + allView.size());
            for (int i = 0; i < allView.size(); i++) {
                // Each entry holds the selector, the top view and the card view
                mSelectorView.add((BaseSelector) allView.get(i)[0]);
                // A failed cast, such as a context that is not an AppCompatActivity, is logged and
                // the loop moves on to the next entry.
                try {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) getContext();
                    ProtoTypeTopView middleView = (ProtoTypeTopView) allView.get(i)[1];
                    mMiddleView.add(middleView);
                    middleView.setActivity(appCompatActivity);

                    ProtoTypeView card = (ProtoTypeView) allView.get(i)[2];
                    mCardView.add(card);
                    card.setActivity(appCompatActivity);
                    // New cards start expanded when the top layout is already hidden, otherwise
                    // reset to offset 0.
                    if (mIsTopViewGone) {
                        card.onExpanded();
                    } else {
                        card.onReset(0.0F);
                    }
                } catch (Exception e) {
                    LOG.e(TAG, "[initSelectorAndViewPager]. " + LOG.getStackTraceString(e));
                }
            }
        }
        // The adapter holds the same list object as mCardView, not a copy.
        mPageAdapter = new CardPageAdapter(mCardView);
        mViewPager.setAdapter(mPageAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentSelectItem = position;
                // Keeps tabs in step with swipes as well as with tab clicks, since setCurrentItem
                // in onClick also ends up here.
                setSelect();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each page gets the same rotation in instantiateItem, so page content carries both
        // rotations.
        mViewPager.setRotationY(getResources().getInteger(R.integer.local_mirror_rotation));
    }

    private void setViews() {

        LOG.d(TAG, " [initSelectorAndViewPager] setViews : " + mSelectorView.size());
        for (int i = 0; i < mSelectorView.size(); i++) {
            // The index tag is what onClick reads to choose the page.
            mSelectorView.get(i).setTag(i);
            mSelectorView.get(i).setOnClickListener(this);
            LOG.i0(TAG, " [initSelectorAndViewPager] add view : " + i + "view : " + mSelectorView.get(i));
            // Each tab supplies its own layout parameters for the row.
            mHorizonLayout.addView(mSelectorView.get(i), mSelectorView.get(i).getBodyLayoutParam());
        }

        if (mSelectorView.size() == 1) {
            mSelectorScroll.setVisibility(View.GONE);
        }
        mSelectorScroll.setHorizontalScrollBarEnabled(false);
        setSelect();
    }

    private void setSelect() {
        for (int i = 0; i < mSelectorView.size(); i++) {
            mSelectorView.get(i).setSelect(i == mCurrentSelectItem);
        }
        // Scrolling and accessibility text follow the new selection, so selection must be set
        // first.
        setSmoothScroll();
        updateSelectorAccessibility();
    }

    @Override
    public void onClick(View v) {
        LOG.i(TAG, "OnClick : " + v);
        if (v instanceof BaseSelector) {
            // Does nothing for the tab already selected; otherwise the pager's page change
            // listener calls setSelect.
            if (mCurrentSelectItem != (int) v.getTag()) {
                mCurrentSelectItem = (int) v.getTag();
                mViewPager.setCurrentItem(mCurrentSelectItem);
            }
        }
    }

    /**
     * Syncs mIsTopViewGone with ControlManager: once any process is complete the top layout is
     * hidden and every card expands; when none is complete it is shown again and cards reset.
     */
    private void checkTopView() {
        if (mIsTopViewGone != ControlManager.getInstance().isAnyProcessComplete()) {
            mIsTopViewGone = !mIsTopViewGone;
            mTopLayout.setVisibility(mIsTopViewGone ? View.GONE : View.VISIBLE);
            if (mCardView != null && mCardView.size() > 0) {
                for (ProtoTypeView card : mCardView) {
                    if (mIsTopViewGone) {
                        card.onExpanded();
                    } else {
                        card.onReset(0.0F);
                    }
                }
            }
        }
    }

    public void onResume() {
        updateView(true);
    }

    /**
     * The top view state is settled before the restriction check, and cards and top views are
     * resumed only when no restriction is shown.
     */
    private void updateView(boolean isResume) {
        checkTopView();

        if (checkError(isResume)) {
            return;
        }

        if (mCardView != null && mCardView.size() > 0) {
            for (ProtoTypeView card : mCardView) {
                card.onResume();
            }
        }

        if (mMiddleView != null && mMiddleView.size() > 0) {
            for (ProtoTypeTopView topView : mMiddleView) {
                topView.onResume();
            }
        }
    }

    public void onPause() {
        // Re-runs the restriction check, which also updates visibility; cards stay unpaused while
        // the error view is up, matching updateView, which does not resume them then.
        if (checkError()) {
            return;
        }

        if (mCardView != null && mCardView.size() > 0) {
            for (ProtoTypeView card : mCardView) {
                card.onPause();
            }
        }
    }

    /**
     * Teardown: unhooks tab clicks, empties the row and pager, and disposes both subscriptions so
     * no more connection events reach showConnecting or checkError.
     */
    public void onDestroyed() {
        if (mCardView != null && mCardView.size() > 0) {
            mCardView.clear();
            mCardView = null;
        }

        if (mSelectorView != null && mSelectorView.size() > 0) {
            for (View view : mSelectorView) {
                view.setOnClickListener(null);
            }
            mSelectorView.clear();
        }

        if (mHorizonLayout != null) {
            mHorizonLayout.removeAllViews();
            mHorizonLayout = null;
        }

        if (mPageAdapter != null) {
            mPageAdapter.clearItem();
            mPageAdapter = null;
        }

        if (mViewPager != null) {
            mViewPager.removeAllViews();
            mViewPager.clearOnPageChangeListeners();
            mViewPager = null;
        }

        if (mConnectingDisposable != null) {
            mConnectingDisposable.dispose();
            mConnectingDisposable = null;
        }

        if (mConnectionDispose != null) {
            mConnectionDispose.dispose();
            mConnectionDispose = null;
        }

        removeAllViews();
    }

    /**
     * Builds each page on demand from the card at that position and the top view at the same index
     * in the outer mMiddleView list.
     */
    class CardPageAdapter extends PagerAdapter {
        ArrayList<ProtoTypeView> mCards;

        public CardPageAdapter(ArrayList<ProtoTypeView> cards) {
            this.mCards = cards;
        }

        @Override
        public int getCount() {
            return mCards.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page container itself, so identity is the match test.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            if (mMiddleView.get(position) != null) {
                // A view can have only one parent, so the top view is taken off any earlier page
                // before being added here.
                if (mMiddleView.get(position).getParent() != null) {
                    ((ViewGroup) mMiddleView.get(position).getParent()).removeView(mMiddleView.get(position));
                }
                linearLayout.addView(mMiddleView.get(position), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (mCards.get(position) != null) {
                if (mCards.get(position).getParent() != null) {
                    ((ViewGroup) mCards.get(position).getParent()).removeView(mCards.get(position));
                }
                linearLayout.addView(mCards.get(position), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            linearLayout.setRotationY(getResources().getInteger(R.integer.local_mirror_rotation));

            container.addView(linearLayout);
            return linearLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LinearLayout linearLayout = (LinearLayout) object;
            container.removeView(linearLayout);
            // Emptying the container frees the top view and card so a later instantiateItem can
            // attach them again.
            linearLayout.removeAllViews();
        }

        /**
         * Clears the shared card list and tells the pager the count is now zero.
         */
        void clearItem() {
            mCards.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Selects the first tab whose tag part 4 equals tab, ignoring case; performClick goes through
     * onClick, so the pager and tabs update as for a user tap. No match leaves the selection
     * unchanged.
     */
    public void setDefaultTab(String tab) {
        LOG.i0(TAG, " [setDefaultTab] setDefaultTab " + tab);
        for (int i = 0; i < mSelectorView.size(); i++) {
            String tag = (String) mSelectorView.get(i).getTag(R.id.shealth_monitor_base_selector);
            if (tag != null && !tag.isEmpty()) {
                String[] splitKeys = tag.split("\\.");
                if (splitKeys.length > 5) {
                    if (tab.equalsIgnoreCase(splitKeys[4])) {
                        mSelectorView.get(i).performClick();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Stores the age block flag and notifies the wearable only when the value changes.
     */
    private void doAgeBlockOperation(boolean isAgeBlock) {
        if (isAgeBlock != SharedPreferenceHelper.getIsAgeBlocked()) {
            SharedPreferenceHelper.setIsAgeBlocked(isAgeBlock);
            ControlManager.getInstance().doAction(CommonConstants.ACTION_TYPE.DO_SEND_UPDATE_MESSAGE_TO_WEARABLE);
        }
    }

    private boolean checkError() {
        return checkError(false);
    }

    /**
     * Picks at most one restriction in order of priority: invalid age, then no compatible
     * wearable, then unsupported country. Returns true when the error view is shown, which also
     * hides the pager. While connecting, no restriction is chosen, so the error view is hidden.
     */
    private boolean checkError(boolean isResume) {
        boolean isRetToVisible = false;
        boolean isAgeBlock = false;

        // Skipped after onDestroyed has nulled the pager, so late calls return false and change
        // nothing.
        if (mErrorView != null && mViewPager != null && mTopLayout != null) {

            // check connection before show error popup
            if (mIsConnecting) {
                LOG.d(TAG, "checkError(). mIsConnecting is true. isResume : " + isResume);
            } else {
                if (Utils.isInvalidAge()) {
                    mErrorView.setContent(RestrictionView.Restriction.NOT_INTENDED_AGE);
                    isRetToVisible = true;
                    isAgeBlock = true;
                } else {
                    if (checkDevice()) {
                        mErrorView.setContent(RestrictionView.Restriction.INCOMPATIBLE_WEARABLE);
                        isRetToVisible = true;
                        if (isResume) {
                            // Only the resume path starts a peer search, so connection events do
                            // not start new searches.
                            NodeMonitor.getInstance().findPeers();
                        }
                    } else {
                        // The country restriction applies only when the country check preference
                        // is on, the app has not finished its initial setup and the country is not
                        // fully supported.
                        if (SharedPreferenceHelper.getSupportCountry() && !SharedPreferenceHelper.getAppInit() && CSCUtils.isSupportCountry() != CommonConstants.SupportCountry.ALL_SUPPORT) {
                            mErrorView.setContent(RestrictionView.Restriction.NOT_SUPPORTED_COUNTRY);
                            isRetToVisible = true;
                        }
                    }
                }
            }

            // Runs on every check, so a cleared age block is written back as false.
            doAgeBlockOperation(isAgeBlock);
            mErrorView.setVisibility(isRetToVisible ? View.VISIBLE : View.GONE);
            mViewPager.setVisibility(isRetToVisible ? View.GONE : View.VISIBLE);

            // When the top layout is hidden, a shown restriction brings it back and marks it
            // visible; cards keep their current state.
            if (mTopLayout.getVisibility() == View.GONE) {
                mTopLayout.setVisibility(isRetToVisible ? View.VISIBLE : View.GONE);
                mIsTopViewGone = !isRetToVisible;
            }
        }

        return isRetToVisible;
    }

    /**
     * Returns true when no required wearable is found: with two or more packages neither node 991
     * nor node 992 is present, otherwise the node of the one installed controller is absent.
     * Returns false once any process is complete or no known controller exists.
     */
    private boolean checkDevice() {
        if (ControlManager.getInstance().isAnyProcessComplete()) {
            return false;
        }

        boolean ret = false;
        if (ControlManager.getInstance().getSupportPackageCount() >= 2) {
            ret = (NodeMonitor.getInstance().getTargetNode(991) == null) && (NodeMonitor.getInstance().getTargetNode(992) == null);
        } else if (ControlManager.getInstance().getControllerInterface("com.samsung.android.shealthmonitor.bp.control.BloodPressureController") != null) {
            ret = (NodeMonitor.getInstance().getTargetNode(991) == null);
        } else if (ControlManager.getInstance().getControllerInterface("com.samsung.android.shealthmonitor.ecg.control.EcgController") != null) {
            ret = (NodeMonitor.getInstance().getTargetNode(992) == null);
        }

        return ret;
    }

    /**
     * The first tab scrolls to the start and the last to its right edge; for a middle tab, the
     * left neighbour is scrolled into view first, and only if it is already visible is the right
     * neighbour checked.
     */
    private void setSmoothScroll() {
        if (mCurrentSelectItem == 0) {
            mSelectorScroll.smoothScrollTo(0, 0);
        } else if (mCurrentSelectItem == mSelectorView.size() - 1) {
            mSelectorScroll.smoothScrollTo(mSelectorView.get(mCurrentSelectItem).getRight(), 0);
        } else {
            int diffLeft = isViewVisible(mSelectorView.get(mCurrentSelectItem - 1));

            if (diffLeft != 0) {
                mSelectorScroll.smoothScrollBy(diffLeft, 0);
            } else {
                int diffRight = isViewVisible(mSelectorView.get(mCurrentSelectItem + 1));

                if (diffRight != 0) {
                    mSelectorScroll.smoothScrollBy(diffRight, 0);
                }
            }
        }
    }

    /**
     * Returns the signed scroll needed to bring the view fully into the scroller's visible area
     * with a 6 dp margin, or 0 when it is already visible. Example: visible left 100, view left 80
     * gives minus (20 plus 6 dp in pixels), a scroll to the left.
     */
    private int isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        mSelectorScroll.getDrawingRect(scrollBounds);

        float left = view.getLeft();
        float right = view.getRight();

        if (scrollBounds.left > left) {
            return -(int) (scrollBounds.left - left + Utils.convertDpToPx(6));
        }
        if (scrollBounds.right < right) {
            return (int) (right - scrollBounds.right + Utils.convertDpToPx(6));
        }

        return 0;
    }
}
