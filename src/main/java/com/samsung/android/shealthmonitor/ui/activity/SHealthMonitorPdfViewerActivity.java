/*
 * Displays a PDF named in the launching intent, either as a File (type 1) or as an asset name
 * (type 2). It finishes with a toast when the intent cannot be loaded, or when the view reports a
 * load error. An optional accept button returns RESULT_OK, while back and home return
 * RESULT_CANCELED. mIsNeedToDeleteFile decides whether PDFView trims its file on destruction:
 * trimming is turned off while state is saved and restored on recreation, so the file survives for
 * the new instance. The accessibility description comes from the "tts" extra, or from a text asset
 * that is read at once or when accessibility turns on.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.ui.pdflibrary.PDFView;
import com.samsung.android.shealthmonitor.ui.pdflibrary.scalelistview.SubsamplingScaleImageView;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.PdfFileViewUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class SHealthMonitorPdfViewerActivity extends BaseAppCompatActivity {
    private static final String TAG = "S HealthMonitor - SHealthMonitorPdfViewerActivity";

    private PDFView mPdfView;
    /**
     * Registered only when accessibility was off at load time; onDestroy removes it.
     */
    private AccessibilityManager.AccessibilityStateChangeListener mAccessibilityChangeListener = null;
    /**
     * Text read from the TTS asset; while it is empty or null the listener treats it as not yet
     * loaded, so the asset is read once.
     */
    private String mTts;
    private boolean mIsNeedToDeleteFile = false;

    enum SaveInstance {
        NEED_DELETE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.d(TAG, "onCreate()");
        setContentView(R.layout.shealth_monitor_pdf_view_activity);
        initActionBar();
        initPdfView();

        Intent intent = getIntent();
        // loadPdfView also sets mIsNeedToDeleteFile from the intent, default true, and the saved
        // value below overrides it.
        if (intent == null || !loadPdfView(intent)) {
            LOG.e(TAG, "Invalid parameter.");
            Toast.makeText(this, R.string.common_can_not_open_pdf_file_try_again_later, Toast.LENGTH_SHORT).show();
            finish();
        }
        // Restoring after loading means a recreated activity takes the saved flag over the
        // intent's and re-enables the trimming that onSaveInstanceState turned off.
        if (savedInstanceState != null) {
            mIsNeedToDeleteFile = savedInstanceState.getBoolean(SaveInstance.NEED_DELETE.name());
            if (mIsNeedToDeleteFile) {
                mPdfView.trimFileWhenDestroyed(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SaveInstance.NEED_DELETE.name(), mIsNeedToDeleteFile);
        // Trimming is switched off before a possible destroy for recreation, so the file is kept
        // for the next instance; onCreate turns it back on from the saved flag.
        if (mPdfView != null) {
            mPdfView.trimFileWhenDestroyed(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shealth_monitor_pdf_menu, menu);
        AccessibilityUtil.setContentDescription(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setTitle("");
        }
        setTitle("");
    }

    private void initPdfView() {
        LOG.d(TAG, "initPdfView().");
        mPdfView = findViewById(R.id.pdf_view);
        // An image or tile load error hides the progress bar and closes the viewer; a successful
        // load only hides the bar.
        mPdfView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onImageLoaded() {
                LOG.d(TAG, "onImageLoaded()");
                showProgressBar(false);
            }

            @Override
            public void onImageLoadError(Exception e) {
                LOG.d(TAG, "onImageLoadError(). " + e.toString());
                showProgressBar(false);
                finish();
            }

            @Override
            public void onTileLoadError(Exception e) {
                LOG.d(TAG, "onTileLoadError(). " + e.toString());
                showProgressBar(false);
                finish();
            }
        });
    }

    private boolean loadPdfView(Intent intent) {
        LOG.d(TAG, "loadPdfView()");
        showProgressBar(true);
        // The accept button is wired before the type is checked, so it is set up even if loading
        // then fails.
        checkBottomButton(intent);
        // A missing extra gives 0, which, like any value other than 1 or 2, returns false.
        int type = intent.getIntExtra("type", 0);
        mIsNeedToDeleteFile = intent.getBooleanExtra("needToRemoveCopiedFile", true);
        switch (type) {
            case 1:     // (int) by File
                Bundle bundle = intent.getExtras();
                // The extras must hold a File under "file"; anything else makes the load fail.
                Serializable file = bundle.getSerializable("file");
                if (file == null || !(file instanceof File)) {
                    return false;
                }
                mPdfView.fromFile((File) file);
                mPdfView.trimFileWhenDestroyed(mIsNeedToDeleteFile);
                mPdfView.show();
                // For files the description is the raw "tts" extra, which may be null, while
                // assets go through initTts.
                String tts = intent.getStringExtra("tts");
                mPdfView.setContentDescription(tts);
                break;
            case 2:     // (int) by Asset
                String assetName = intent.getStringExtra("assetName");
                if (TextUtils.isEmpty(assetName)) {
                    return false;
                }
                try {
                    // fromAsset may throw an IOException, which is logged and reported as a failed
                    // load.
                    mPdfView.fromAsset(assetName);
                    mPdfView.trimFileWhenDestroyed(mIsNeedToDeleteFile);
                    mPdfView.show();
                    initTts(intent);
                } catch (IOException e) {
                    LOG.e(TAG, "IOException : " + e.toString());
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    private void initTts(Intent intent) {
        final String ttsAssetName = intent.getStringExtra("ttsAssetName");
        if (TextUtils.isEmpty(ttsAssetName)) {
            return;
        }
        AccessibilityManager manager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // With accessibility on, the text is read now; otherwise the listener loads it the first
        // time accessibility turns on, and the mTts check prevents repeat loads on later toggles.
        if (manager.isEnabled()) {
            loadTts(ttsAssetName);
        } else {
            mAccessibilityChangeListener = isEnabled -> {
                LOG.d(TAG, "onAccessibilityStateChanged " + isEnabled);
                if (isEnabled && TextUtils.isEmpty(mTts)) {
                    loadTts(ttsAssetName);
                }
            };
            manager.addAccessibilityStateChangeListener(mAccessibilityChangeListener);
        }
    }

    private void loadTts(String ttsAssetName) {
        final Resources resources = getResources();
        AssetManager assetManager = resources.getAssets();
        StringBuilder text = new StringBuilder();
        // Lines are appended with no separator, so line breaks in the asset are dropped; after an
        // IOException, whatever was read before it is still used.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(ttsAssetName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            LOG.e(TAG, "IOException : " + e.toString());
        }
        mTts = text.toString();
        mPdfView.setContentDescription(mTts);
    }

    private void checkBottomButton(Intent intent) {
        // Shown only when the extra is true; a tap returns RESULT_OK and closes the viewer.
        if (intent.getBooleanExtra("showAcceptButton", false)) {
            TextView textView = findViewById(R.id.pdf_view_agree_button);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(v -> {
                setResult(Activity.RESULT_OK);
                finish();
            });
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (item.getItemId() == R.id.view_in_pdf_app) {
            // Hands the file held by PDFView to an external viewer; without a file a toast is
            // shown and the activity stays open.
            File file = mPdfView.getFile();
            if (file != null) {
                PdfFileViewUtil.showExternalPdfViewer(this, file);
            } else {
                Toast.makeText(this, R.string.common_can_not_open_pdf_file_try_again_later, Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed only when a listener was added; mTts is cleared with it.
        if (mAccessibilityChangeListener != null) {
            AccessibilityManager manager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
            manager.removeAccessibilityStateChangeListener(mAccessibilityChangeListener);
            mTts = null;
        }
    }
}
