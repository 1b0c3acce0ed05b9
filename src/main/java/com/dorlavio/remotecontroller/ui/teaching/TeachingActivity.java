/*
 * Runs a teaching session on the phone or tablet, controlling a desktop classroom PC. The PC's IP
 * and port arrive in the launch intent, and the screen connects through ClassRoomService. When an
 * AgreeConEvent delivers the class result, loadPlayer opens the web player and setupViews wires up
 * the controls. The layout is chosen by isPadMode: pads get sliding, animated side menus, and
 * phones get a swipeable toolbar, slide paging and a landscape highlight mode. EventBus
 * subscribers on the main thread collect pictures, evaluation lists and connection status. Ending
 * the class goes through stopTeaching, which either reports evaluations through the presenter or
 * calls finishClass directly.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.arch.lifecycle.MutableLiveData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import app.common.AppConfig;
import app.common.JsonUtil;
import app.common.PrefsUtils;
import app.common.ScreenUtil;
import app.common.StringUtil;
import app.common.WindowUtil;
import app.common.webview.WebViewFactory;
import lib.frame.common.debug.log.Logger;
import app.frame.kit.ui.toast.ToastUtils;
import app.ui.ids.ResColors;
import app.ui.ids.ResDrawables;
import app.ui.ids.ResLayouts;
import app.ui.ids.ResStrings;
import app.ui.ids.ViewIds;
import com.dorlavio.remotecontroller.base.BaseModelActivity;
import com.dorlavio.remotecontroller.data.bean.ConnectEvent;
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo;
import com.dorlavio.remotecontroller.data.bean.GroupUsersBean;
import com.dorlavio.remotecontroller.data.bean.LoginInfo;
import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.remotecontroller.data.bean.event.AgreeConEvent;
import com.dorlavio.remotecontroller.data.bean.event.CloseTeachingEvent;
import com.dorlavio.remotecontroller.data.bean.event.FinishUploadEvent;
import com.dorlavio.remotecontroller.data.bean.event.MorePicsEvent;
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult;
import com.dorlavio.remotecontroller.data.bean.event.ReDoodlePicEvent;
import com.dorlavio.remotecontroller.data.bean.event.RefreshEvaluationEvent;
import com.dorlavio.remotecontroller.data.bean.event.SendErrorEvent;
import com.dorlavio.remotecontroller.data.bean.event.SuccessCommitEvaEvent;
import com.dorlavio.remotecontroller.data.bean.event.WebPageLoadEvent;
import com.dorlavio.remotecontroller.data.socket.ClassRoomService;
import com.dorlavio.remotecontroller.ui.capture.MultiPicsCompareActivity;
import com.dorlavio.remotecontroller.ui.evaluation.EvaluationActivity;
import com.dorlavio.remotecontroller.ui.live.LivePushActivity;
import com.dorlavio.remotecontroller.view.CustomPopupWindow;
import com.dorlavio.remotecontroller.view.HighlightView;
import com.dorlavio.remotecontroller.view.MyLinearLayoutManager;
import com.dorlavio.remotecontroller.view.MyLinearSnapHelper;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上课界面, 带有评价等功能
 */
public class TeachingActivity extends BaseModelActivity<EvaluationReporter> implements View.OnClickListener {
    public static final String TAG = TeachingActivity.class.getSimpleName();
    /**
     * Index 0 is seven characters long and index 1 is eight, and loadPlayer strips exactly those
     * lengths, so the two entries must keep this order.
     */
    private static final String[] URL_PREFIXES = {"http://", "https://"};
    private QrIpPortBean qrIpPortBean;
    private QrClassResult qrClassResult;
    BtnItemAdapter btnItemAdapter;
    /**
     * Phone only: read once in onWindowFocusChanged, and it stays 0 until the toolbar RecyclerView
     * has a positive height.
     */
    private int recyclerViewHeight = 0;
    MyLinearLayoutManager layoutManager;
    private MyLinearSnapHelper snapHelper;
    WebView webView;
    /**
     * Makes onWindowFocusChanged measure only once. It turns true only when the measured sizes are
     * positive, so focus changes that happen before layout simply try again.
     */
    private boolean layoutMeasured = false;
    /**
     * Students chosen for evaluation. refreshList replaces the whole list; the evaluation screen
     * receives it, and stopTeaching reports it.
     */
    private ArrayList<EvaluationStudentInfo> evaluationStudents = new ArrayList<>();
    /**
     * Class member list from the latest RefreshEvaluationEvent that carried one. stopTeaching
     * searches it for the logged-in teacher's user id.
     */
    private List<GroupUsersBean.UsersBean> classUsers;
    private ValueAnimator onDestroyAnimator = null;
    private AlertDialog highlightTipsDialog;
    AlertDialog stopTeachingDialog = null, disconnectDialog;
    boolean textbookMode = false;
    /**
     * Zero-based slide index. setupViews derives it from the one-based current page, and
     * playerCurrentPage overwrites it with what the player reports.
     */
    int currentPageIndex = 0;
    /**
     * Elapsed-time values for the timer popup. Its observer is registered only once, when
     * showTimerPopup first builds the popup.
     */
    MutableLiveData<Long> timerTickLiveData = new MutableLiveData<>();
    boolean timerStarted = false;
    boolean timerRunning = false;
    /**
     * One label per slide, such as 第一页 and 第二页, built in setupViews from the page count. It is
     * null until then, and showPptIndex refuses to open while it is null or empty.
     */
    private ArrayList<String> pageTitles;
    /**
     * The player's first page callback only announces that the page has loaded. Only later
     * callbacks are treated as slide changes.
     */
    private boolean firstPageLoad = true;
    /**
     * When true, turning to landscape leaves highlight mode as it is instead of switching it on.
     */
    boolean penMode = false;
    /**
     * Pad-only sizes, read in onWindowFocusChanged once layout has produced real widths.
     */
    int toolDetailsWidth, resourceDetailsWidth, menuHeight, menuButtonsHeight;
    ValueAnimator toggleAnimator;
    private ValueAnimator toolsMenuAnimator, resourceMenuAnimator;
    /**
     * True while a phone is in landscape. A back press then returns to portrait instead of
     * offering to stop teaching.
     */
    private boolean landscapeMode = false;
    boolean highlightModeOn = false;
    private boolean firstShow = true;
    /**
     * Picture paths gathered during the class. MorePicsEvent appends to it, ReDoodlePicEvent
     * replaces entries in place, and openPicShowPage hands it on.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    /**
     * Time in milliseconds of the last accepted cookie-bearing load event. Starting at -1 means
     * the first such event always passes the 10-second check.
     */
    private long lastCookieTime = -1;
    Button toggleButton;
    private Button classResourceButton, teachingLiveButton, evaluationButton;
    Button teachingToolsButton;
    private Button stopTeachingButton, takeResourcePicsButton, takeMultiPicsButton;
    TextView titleView, subtitleView;
    LinearLayout backLayout, resourceDetailsLayout, toolDetailsLayout, menuButtonsLayout;
    ImageButton closeButton;
    private ImageButton highlightButton;
    View titleBar;
    RecyclerView recyclerView;
    private RecyclerView pptIndexRecyclerView;
    RadioGroup dotsGroup;
    TextView timerContentView;
    private View pptControlView, highlightContainer;
    HighlightView highlightView;
    private Button timerStartButton;
    private IndexOfPPTAdapter indexOfPPTAdapter;
    CustomPopupWindow pptIndexPopup, timerPopup, faqPopup;
    FrameLayout webViewContainer;
    Timer timer;
    /**
     * Menu state codes shared by the three menus: -2 means closed and ready to open, and 1 is set
     * when an opening animation starts. The toggles close a menu only from 2, and the hide methods
     * set -1 when a closing animation starts, so taps in state 1 or -1 are ignored.
     */
    short toggleState = -2;
    short toolsMenuState = -2;
    short resourceMenuState = -2;
    boolean firstRun = true;
    boolean showFlag, resourceDetailsShown, highlightEnabled;

    /**
     * The presenter's reportEvaluation is what stopTeaching calls when there are evaluations to
     * upload.
     */
    @Override
    public EvaluationReporter createPresenter() {
        return new EvaluationReporter();
    }

    @Override
    public int getLayoutId() {
        // Pads get the landscape layout. Every later pad/phone branch must match this choice,
        // because bindViews looks up only the views of the chosen layout.
        if (AppConfig.getInstance().isPadMode(getApplicationContext())) {
            return ResLayouts.rc_acitivity_teaching_landscape;
        }
        return ResLayouts.rc_acitivity_teaching2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "onActivityResult");
    }

    /* 加载NB插件 */
    private void loadPlayer() {
        // Needs the class result and its player info, so it does nothing before an AgreeConEvent
        // arrives. A blank player URL also stops it, but only after a WebView has been created.
        if (this.qrClassResult == null || this.qrClassResult.getNbAuth() == null) {
            return;
        }
        webView = WebViewFactory.createWebView(getApplicationContext());
        String fullUrl, domainUrl = null, protocol = null;
        String url = this.qrClassResult.getNbAuth().getPlayerUrl();
        if (StringUtil.isEmpty(url)) return;
        // Example: for a URL that starts with the eight-character https prefix, the first test
        // fails because "http" is followed by "s". The second test matches, substring(8) drops the
        // prefix, and protocol records it.
        if (url.contains(URL_PREFIXES[0])) {
            fullUrl = url.substring(7);
            protocol = URL_PREFIXES[0];
        } else if (url.contains(URL_PREFIXES[1])) {
            fullUrl = url.substring(8);
            protocol = URL_PREFIXES[1];
        } else {
            fullUrl = url;
        }
        // Keeps only the text before the first slash as the domain, and keeps the whole rest when
        // there is no slash; fullUrl is then rebuilt as protocol plus domain for logging.
        domainUrl = (fullUrl.contains("/")) ? fullUrl.substring(0, fullUrl.indexOf("/")) : fullUrl;
        fullUrl = protocol + domainUrl;
        Logger.i(TAG, "Url is :" + fullUrl + ", domainUrl : " + domainUrl);
        // Runs before loadUrl. It receives the full player URL, the bare domain, the login uid and
        // token, and both the login info and the chapter info serialised to JSON.
        WebViewFactory.syncCookies(getApplicationContext(), webView, url, domainUrl,
                this.qrClassResult.getNbAuth().getLoginInfo().getUid(),
                this.qrClassResult.getNbAuth().getLoginInfo().getToken(),
                JsonUtil.getInstance().toJson(this.qrClassResult.getNbAuth().getLoginInfo()),
                JsonUtil.getInstance().toJson(this.qrClassResult.getChaptersInfo()));
        webView.loadUrl(this.qrClassResult.getNbAuth().getPlayerUrl());
        // Makes this activity's @JavascriptInterface methods, here playerCurrentPage, callable
        // from page script under the name "Cef".
        webView.addJavascriptInterface(this, "Cef");      // JS通过addJavascriptInterface机制直接调用Android
        webView.onResume();
        // The WebView is attached to the container by a runnable posted to the container's queue,
        // not inline.
        webViewContainer.post(new AddWebViewRunnable(this));
    }

    @Override
    public void onClick(View v) {
        // Single click handler for both layouts, chosen by view id. The teaching-tools button
        // opens its menu only in pad mode.
        if (v.getId() == ViewIds.btn_stop_teaching) {
            showStopTeachingDialog();
        } else if (v.getId() == ViewIds.btn_teaching_tools) {
            Logger.i(TAG, "R.id.btn_teaching_tools");
            if (AppConfig.getInstance().isPadMode(getApplicationContext())) toggleToolsMenu();
        } else if (v.getId() == ViewIds.ibn_close) {
            // The phone's landscape close button sends command 28 and forces portrait. A portrait
            // back press also sends 28 before asking to stop.
            this.sendCommand(28);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (v.getId() == ViewIds.btn_toggle) {
            this.toggleTopMenu();
        } else if (v.getId() == ViewIds.btn_class_resource) {
            this.toggleResourceMenu();
        } else if (v.getId() == ViewIds.btn_take_multi_pics) {
            openMultiPics();
        } else if (v.getId() == ViewIds.btn_teaching_live) {
            startLive();
        } else if (v.getId() == ViewIds.btn_take_resource_pics) {
            openPicShowPage();
        } else if (v.getId() == ViewIds.btn_evaluation) {
            navigateToEvaluation();
        } else if (v.getId() == ViewIds.ibn_highlight) {
            setHighlightMode(!highlightModeOn);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseTeachingEvent(CloseTeachingEvent event) {
        Logger.i(TAG, "onFinishUploadEvent(CloseTeachingEvent)");
        // Passes sync false, so finishClass does not send command 258 to the PC.
        stopTeaching(false);
    }

    @Override
    public void initData2(Bundle bundle) {
        Logger.i(TAG, "initData..................");
        // Looked up before anything else because loadPlayer, reached later through AgreeConEvent,
        // adds the WebView to this container.
        this.webViewContainer = (FrameLayout) findViewById(ViewIds.fl_webview_container);
        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                qrIpPortBean = extras.getParcelable("data");
                // A missing bean, an empty IP or a port of 0 or less finishes the activity before
                // views are bound. A missing intent or missing extras skips connecting but still
                // binds the views.
                if (qrIpPortBean == null || TextUtils.isEmpty(qrIpPortBean.getIP()) || qrIpPortBean.getPort() <= 0) {
                    Logger.e(TAG, "QrClassResult is not right.. finish TeachingActivity : " + qrIpPortBean);
                    finish();
                    return;
                }
                connectClassRoom();
            }
        }
        // setupViews, run when the PC accepts, dereferences the fields filled in here, so binding
        // must come before any AgreeConEvent is handled.
        this.bindViews();
    }

    /**
     * 检测是否有桌面端连接
     *
     * @return 有无连接
     */
    final boolean isConnected() {
        // qrClassResult is set only by AgreeConEvent, so this returns false and shows a toast
        // until the PC has accepted the connection.
        if (qrClassResult != null) return true;
        ToastUtils.show(getApplicationContext(), "还没有连接上课堂");
        return false;
    }

    /**
     * 发送上课命令
     */
    final void connectClassRoom() {
        // Sends command 257 with the flag true and the target written as "IP:port"; for example,
        // port 8888 gives "<ip>:8888".
        ClassRoomService.startWithData(getApplicationContext(), 257, true,
                qrIpPortBean.getIP() + ":" + qrIpPortBean.getPort());
    }

    /**
     * 展开多图截图页面
     */
    final void openMultiPics() {
        UmsAgent.reportEvent("jx500002", AppConfig.getInstance().getLoginInfo().getName());
        Logger.i(TAG, "图片");
        // Opens the multi-picture compare screen without passing any extras.
        Intent intent = new Intent(context, MultiPicsCompareActivity.class);
        startActivity(intent);
    }

    /**
     * 展开直播界面
     */
    final void startLive() {
        UmsAgent.reportEvent("jx500004", AppConfig.getInstance().getLoginInfo().getName());
        Logger.i(TAG, "直播");
        AlivcLivePushConfig config = new AlivcLivePushConfig();
        config.setQualityMode(AlivcQualityModeEnum.QM_FLUENCY_FIRST);
        config.setResolution(AlivcResolutionEnum.RESOLUTION_540P);
        config.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);

        // Built from the PC's IP with a fixed port of 18936 and a fixed path, so it is never
        // empty. The preview orientation set below replaces the portrait default set above.
        String inputAddress = "rtmp://" + qrIpPortBean.getIP() + ":18936/teach/stream";
        //判断推流地址
        if (TextUtils.isEmpty(inputAddress)) {
            Toast.makeText(getApplicationContext(), "推流url为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.i(TAG, "upstream url is : " + inputAddress);
        // Pads push in landscape, with home on the right; phones push in portrait. The orientation
        // goes both into the config and into LivePushActivity.start.
        if (AppConfig.getInstance().isPadMode(getApplicationContext())) {
            config.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
            LivePushActivity.start(this, config, inputAddress, true, false, true,
                    AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT, 0,
                    false, null, null, false, false);
        } else {
            config.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
            LivePushActivity.start(this, config, inputAddress, true, false, true,
                    AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT, 0, false,
                    null, null, false, false);
        }
    }

    /**
     * 展开课堂资源
     */
    final void openPicShowPage() {
        Intent intent = new Intent(getApplicationContext(), PicShowActivity.class);
        // The list is attached only when it has items, so the picture page sees no "pics" extra at
        // all for an empty list.
        if (picPaths != null && picPaths.size() > 0) {
            intent.putStringArrayListExtra("pics", picPaths);
        }
        startActivity(intent);
    }

    /**
     * 展开评价界面
     */
    final void navigateToEvaluation() {
        // The evaluation screen needs the class result, so before the PC accepts, tapping
        // evaluation only logs an error.
        if (qrClassResult == null) {
            Logger.e(TAG, "navigateToEvaluation() but qrClassResult is null.");
            return;
        }
        /* 上报数据 */
        UmsAgent.reportEvent("jx500006", AppConfig.getInstance().getLoginInfo().getName());
        Logger.i(TAG, "评价");
        Intent intent = new Intent(getApplicationContext(), EvaluationActivity.class);
        // The cast selects the Parcelable overload of putExtra; the student list travels as a
        // separate parcelable list.
        intent.putExtra("qrCodeInfor", (Parcelable) qrClassResult);
        intent.putParcelableArrayListExtra("qrList", evaluationStudents);
        startActivity(intent);
    }

    /** 展开工具栏 */
    private void toggleTopMenu() {
        // Opens only from state -2 and closes only from state 2. The animator runs 0 to 1 over 150
        // ms; it is created on first use and reused, with listeners that hold this activity.
        if (toggleState == -2) {
            toggleState = 1;
            toggleButton.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                    ResDrawables.rc_selector_top_half_green_bg));
            toggleButton.setText(ResStrings.rc_toggle_shrike);
            if (toggleAnimator == null) {
                toggleAnimator = ValueAnimator.ofFloat(0f, 1f);
                toggleAnimator.addUpdateListener(new TopMenuUpdateListener(this));
                toggleAnimator.addListener(new TopMenuAnimatorListener(this));
                toggleAnimator.setDuration(150);
            }
            // A running animator is not restarted, but the state and button text are already set
            // to 1 and the shrink label.
            if (!toggleAnimator.isRunning()) {
                toggleAnimator.start();
            }
        } else if (toggleState == 2) {
            hideTopMenu();
        }
    }

    private void toggleResourceMenu() {
        Logger.i(TAG, "animToggleResourceMenu()");
        // Opens only from -2 and closes only from 2, following the same pattern as the top menu.
        // The details layout is made visible before the animator starts so the slide has something
        // to show.
        if (resourceMenuState == -2) {
            resourceMenuState = 1;
            resourceDetailsLayout.setVisibility(View.VISIBLE);
            if (resourceMenuAnimator == null) {
                resourceMenuAnimator = ValueAnimator.ofFloat(0f, 1f);
                resourceMenuAnimator.addUpdateListener(new ResourceMenuUpdateListener(this));
                resourceMenuAnimator.addListener(new ResourceMenuAnimatorListener(this));
                resourceMenuAnimator.setDuration(150);
            }
            if (!resourceMenuAnimator.isRunning()) {
                resourceMenuAnimator.start();
                // Opening the resource panel closes the tools panel if it is fully open, so at
                // most one side panel stays open. This happens only when this animation actually
                // starts.
                if (toolsMenuState == 2) {
                    hideToolsMenu();
                }
            }
        } else if (resourceMenuState == 2) {
            hideResourceMenu();
        }
    }

    private void toggleToolsMenu() {
        Logger.i(TAG, "animToggleToolsMenus()");
        // Mirror of toggleResourceMenu for the tools panel: opening it closes a fully open
        // resource panel.
        if (toolsMenuState == -2) {
            toolsMenuState = 1;
            toolDetailsLayout.setVisibility(View.VISIBLE);
            if (toolsMenuAnimator == null) {
                toolsMenuAnimator = ValueAnimator.ofFloat(0f, 1f);
                toolsMenuAnimator.addUpdateListener(new ToolsMenuUpdateListener(this));
                toolsMenuAnimator.addListener(new ToolsMenuAnimatorListener(this));
                toolsMenuAnimator.setDuration(150);
            }
            if (!toolsMenuAnimator.isRunning()) {
                toolsMenuAnimator.start();
                if (resourceMenuState == 2) {
                    hideResourceMenu();
                }
            }
        } else if (toolsMenuState == 2) {
            hideToolsMenu();
        }
    }

    private void hideTopMenu() {
        // Does nothing while the top animator is running. Open side panels are closed first.
        if (toggleAnimator != null && !toggleAnimator.isRunning()) {
            boolean resetBtnBack = false;
            if (resourceMenuState == 2) {
                hideResourceMenu();
                resetBtnBack = true;
            }
            if (toolsMenuState == 2) {
                hideToolsMenu();
                resetBtnBack = true;
            }
            if (resetBtnBack) {
                // The 150 ms delay equals the side panels' animation length, so the top menu
                // reverses only after they have slid back.
                toggleButton.postDelayed(new ReverseAnimationRunnable(this), 150);
            } else {
                toggleAnimator.reverse();
            }
            // Set whenever the hide goes ahead, even when the reverse itself is delayed, so a tap
            // during the delay is ignored.
            toggleState = -1;
        }
    }

    private void hideResourceMenu() {
        // Reverses only when the animator exists and is idle. Otherwise the state stays unchanged
        // and the tap has no effect.
        if (resourceMenuAnimator != null && !resourceMenuAnimator.isRunning()) {
            resourceMenuAnimator.reverse();
            resourceMenuState = -1;
        }
    }

    private void hideToolsMenu() {
        if (toolsMenuAnimator != null && !toolsMenuAnimator.isRunning()) {
            toolsMenuAnimator.reverse();
            toolsMenuState = -1;
        }
    }

    final void showStopTeachingDialog() {
        // The dialog is built once and reused on later calls. onDestroy dismisses it and drops the
        // reference.
        if (stopTeachingDialog == null) {
            stopTeachingDialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("确定要结束授课吗?")
                    .setPositiveButton(ResStrings.rc_sure, new ExitDialogConfirmListener(this))
                    .setNegativeButton(ResStrings.rc_cancel, new DismissAlertDialogListener(this)).create();
        }
        stopTeachingDialog.show();
        // AlertDialog creates its buttons during show(), so the colours are applied after each
        // show call.
        stopTeachingDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(getApplicationContext(),
                        ResColors.rc_text_green));
        stopTeachingDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(getApplicationContext(),
                        ResColors.rc_text_black));
    }

    private void showDisconnectDialog() {
        // Built once. The positive button closes teaching, and the negative button, labelled
        // reconnect, tries the connection again.
        if (disconnectDialog == null) {
            String title = "温馨提示";
            String content = "当前和PC端的连接已经断开,是否关闭授课?";
            disconnectDialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(ResStrings.rc_sure, new CloseTeachingDialogListener(this)) // 关闭授课
                    .setNegativeButton(ResStrings.rc_reconnect, new ReconnectDialogListener(this)).create();
        }
        disconnectDialog.show();
        disconnectDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(getApplicationContext(),
                        ResColors.rc_text_green));
        disconnectDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(getApplicationContext(),
                        ResColors.rc_text_black));
    }

    final void showHighlightTipsDialog() {
        // The preference is checked on every call, so once it is true this dialog never appears
        // again, in this session or later ones.
        if (PrefsUtils.getBoolean(getApplicationContext(), "neverShowHighlightTips", false)) {
            return;
        }
        if (highlightTipsDialog == null) {
            View view = View.inflate(getApplicationContext(), ResLayouts.rc_layout_dialog_highlight, null);
            CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.cb_never_show_again);
            checkBox.setOnCheckedChangeListener(new NeverShowTipsCheckListener(this));
            highlightTipsDialog = new AlertDialog.Builder(this)
                    .setTitle(ResStrings.rc_app_tip)
                    .setView(view)
                    .setCancelable(false)
                    .setPositiveButton(ResStrings.rc_app_confirm, new DismissDialogListener(this)).create();
        }
        highlightTipsDialog.show();
        highlightTipsDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(getApplicationContext(),
                        ResColors.rc_colorPrimary));
    }

    final void showTimerPopup() {
        // The popup and its views are built once. Because the LiveData observer is registered
        // inside this block, the activity never gets a second observer, and the observer stops
        // with the activity's lifecycle.
        if (timerPopup == null) {
            final View view = LayoutInflater.from(context).inflate(ResLayouts.rc_layout_timer, null, false);
            view.findViewById(ViewIds.btn_close_timer).setOnClickListener(new CloseTimerClickListener(this));
            timerStartButton = (Button) view.findViewById(ViewIds.btn_start_timer);
            timerStartButton.setOnClickListener(new StartPauseClickListener(this));
            view.findViewById(ViewIds.btn_reset_timer).setOnClickListener(new StopTimerClickListener(this));
            timerContentView = (TextView) view.findViewById(ViewIds.tv_timer_content);
            timerTickLiveData.observe(this, new TimerValueObserver(this));
            timerPopup = new CustomPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            timerPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            timerPopup.setOutsideTouchable(true);
            timerPopup.setTouchable(true);
        }
        timerPopup.showAboveView(subtitleView, getApplicationContext());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes are read here because they are 0 until the window has been laid out. In pad mode,
        // only positive widths for both detail panels mark the layout as measured and post the
        // reset runnable; the two heights are read but not checked.
        if (AppConfig.getInstance().isPadMode(getApplicationContext())) {
            if (!layoutMeasured) {
                toolDetailsWidth = toolDetailsLayout.getWidth();
                resourceDetailsWidth = resourceDetailsLayout.getWidth();
                menuHeight = toggleButton.getHeight();
                menuButtonsHeight = menuButtonsLayout.getHeight();
                if (toolDetailsWidth > 0 && resourceDetailsWidth > 0) {
                    layoutMeasured = true;
                    toolDetailsLayout.post(new ResetLayoutRunnable(this));
                }
                Logger.i(TAG, "llToolDetailsWidth : " + toolDetailsWidth);
            }
        } else {
            if (!layoutMeasured) {
                // Phone mode needs only the toolbar height. A height of 0 leaves layoutMeasured
                // false, so the next focus change measures again.
                recyclerViewHeight = recyclerView.getHeight();
                if (recyclerViewHeight > 0) {
                    layoutMeasured = true;
                }
                Logger.i(TAG, "recyclerViewHeight : " + recyclerViewHeight);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running animator is cancelled and ended before its reference is dropped.
        if (onDestroyAnimator != null && onDestroyAnimator.isRunning()) {
            onDestroyAnimator.cancel();
            onDestroyAnimator.end();
            onDestroyAnimator = null;
        }
        if (stopTeachingDialog != null && stopTeachingDialog.isShowing()) {
            stopTeachingDialog.dismiss();
            stopTeachingDialog = null;
        }
        // Cancelling the timer stops further tick tasks after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The disconnect runs on every destroy, including after finishClass has already sent
        // command 258.
        ClassRoomService.sendDisconnect(getApplicationContext());
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishUploadEvent(FinishUploadEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(AgreeConEvent event) {
        qrClassResult = event.getResult();
        loadPlayer();
        setupViews();
    }

    @JavascriptInterface
    public void playerCurrentPage(int index) {
        Logger.i(TAG, "playerCurrentPage() : " + index);
        if (firstPageLoad) {
            firstPageLoad = false;
            EventBus.getDefault().post(new WebPageLoadEvent("load ready.."));
            return;
        }
        currentPageIndex = index;
        // Indices outside the title list are still stored in currentPageIndex but do not update
        // the subtitle. For example, with 10 titles, index 10 is stored and nothing is posted.
        if (pageTitles != null && index >= 0 && index < pageTitles.size()) {
            if (subtitleView != null) {
                subtitleView.post(new PageNumberUpdater(this));
            }
        }
    }

    /**
     * 刷新评价的数据
     *
     * @param event 包含数据的event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshEvaluationEvent event) {
        // Clears and refills the list instead of replacing it, so the object that
        // navigateToEvaluation passes on stays the same.
        evaluationStudents.clear();
        evaluationStudents.addAll(event.getList());
        // A null full list keeps the previous member list.
        if (event.getAllList() != null) classUsers = event.getAllList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MorePicsEvent event) {
        // Null or empty batches are ignored. Other paths are appended as they come, duplicates
        // included.
        if (event.getImgs() != null && event.getImgs().size() > 0) {
            picPaths.addAll(event.getImgs());
            Logger.i(TAG, "now allPics size is " + picPaths.size());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReDoodleEvent(ReDoodlePicEvent event) {
        // Replaces a path only at a valid index. For example, with 3 pictures, index 2 replaces
        // the third one, while index 3 or -1 is ignored.
        if (event.getReDoodleIndex() >= 0 && event.getReDoodleIndex() < picPaths.size()) {
            picPaths.set(event.getReDoodleIndex(), event.getPicPath());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebviewPageFinished(WebPageLoadEvent event) {
        // Events without a cookie string are ignored.
        if (StringUtil.isEmpty(event.getCookieStr())) return;
        // Throttle: events at 0 s and 5 s give a gap of only 5000 ms, so the second is dropped;
        // one at 11 s passes and resets the clock.
        if (System.currentTimeMillis() - lastCookieTime > 10000L) {
            lastCookieTime = System.currentTimeMillis();
            if (subtitleView != null) {
                // Posted 3000 ms later. setupViews leaves the phone's page controls disabled until
                // a later step turns them on.
                subtitleView.postDelayed(new RestoreControlsRunnable(this), 3000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessCommitEvent(SuccessCommitEvaEvent event) {
        // The result text is parsed as JSON, and its "msg" field is shown in a toast.
        Logger.i(TAG, "onSuccessCommitEvent() called at : " + System.currentTimeMillis() + " and data is:\n" + event.getResult());
        JSONObject jObj = null;
        String msg = "";
        try {
            jObj = new JSONObject(event.getResult());
            int code = jObj.optInt("_APP_RESULT_OPT_CODE");
            if (code == 110) {
                msg = jObj.optString("msg");
            } else {
                msg = jObj.optString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (jObj != null) msg = jObj.optString("error_msg");
        }
        ToastUtils.show(getApplicationContext(), msg);
        // Finishing is handed to a runnable 300 ms later, together with the event.
        titleView.postDelayed(new FinishClassRunnable(this, event), 300);
    }

    /**
     * 根据平板或手机布局查找控件
     */
    private void bindViews() {
        // The title, back layout and title bar exist in both layouts. The other lookups follow the
        // same pad/phone split as getLayoutId, and fields from the other layout stay null.
        titleView = (TextView) findViewById(ViewIds.tv_middle_title);
        backLayout = (LinearLayout) findViewById(ViewIds.ll_back);
        titleBar = findViewById(ViewIds.v_title);
        if (AppConfig.getInstance().isPadMode(getApplicationContext())) {
            toolDetailsLayout = (LinearLayout) findViewById(ViewIds.ll_tools_details);
            resourceDetailsLayout = (LinearLayout) findViewById(ViewIds.ll_resource_details);
            menuButtonsLayout = (LinearLayout) findViewById(ViewIds.ll_menu_btns);
            toggleButton = (Button) findViewById(ViewIds.btn_toggle);
            classResourceButton = (Button) findViewById(ViewIds.btn_class_resource);
            takeMultiPicsButton = (Button) findViewById(ViewIds.btn_take_multi_pics);
            teachingLiveButton = (Button) findViewById(ViewIds.btn_teaching_live);
            takeResourcePicsButton = (Button) findViewById(ViewIds.btn_take_resource_pics);
            evaluationButton = (Button) findViewById(ViewIds.btn_evaluation);
            teachingToolsButton = (Button) findViewById(ViewIds.btn_teaching_tools);
            stopTeachingButton = (Button) findViewById(ViewIds.btn_stop_teaching);
        } else {
            closeButton = (ImageButton) findViewById(ViewIds.ibn_close);
            recyclerView = (RecyclerView) findViewById(ViewIds.recyclerview);
            dotsGroup = (RadioGroup) findViewById(ViewIds.rg_dots);
            pptControlView = findViewById(ViewIds.v_ppt_control);
            highlightContainer = findViewById(ViewIds.fl_hightlight);
            highlightView = (HighlightView) findViewById(ViewIds.highlightview);
            subtitleView = (TextView) findViewById(ViewIds.tv_subtitle);
            // On phones, the shared title bar's back icon is hidden and its title reads 退出课堂;
            // setupViews makes the back layout stop teaching.
            titleBar.findViewById(ViewIds.iv_back_common).setVisibility(View.GONE);
            ((TextView) titleBar.findViewById(ViewIds.title_common)).setText("退出课堂");
            highlightButton = (ImageButton) findViewById(ViewIds.ibn_highlight);
        }
    }

    private void setupViews() {
        // Runs for each AgreeConEvent, after loadPlayer. It dereferences qrClassResult and the
        // views from bindViews without null checks.
        this.backLayout.setVisibility(View.VISIBLE);
        this.backLayout.setOnClickListener(new StopTeachingClickListener(this));
        if (AppConfig.getInstance().isPadMode(getApplicationContext())) {
            // 设置title
            if (qrClassResult.getNbAuth() != null && StringUtil.isNotEmpty(qrClassResult.getNbAuth().getCourseTitle())) {
                titleView.setText(qrClassResult.getNbAuth().getCourseTitle());
            } else titleView.setText("");
            toggleButton.setOnClickListener(this);
            classResourceButton.setOnClickListener(this);
            takeMultiPicsButton.setOnClickListener(this);
            teachingLiveButton.setOnClickListener(this);
            evaluationButton.setOnClickListener(this);
            takeResourcePicsButton.setOnClickListener(this);
            teachingToolsButton.setOnClickListener(this);
            stopTeachingButton.setOnClickListener(this);
        } else {
            // The web player stays hidden in portrait and is shown only in landscape or highlight
            // mode.
            webViewContainer.setVisibility(View.INVISIBLE);
            // 设置下页和上页
            pptControlView.findViewById(ViewIds.ibn_previous).setOnClickListener(new PrevSlideClickListener(this));
            pptControlView.findViewById(ViewIds.ibn_next).setOnClickListener(new NextSlideClickListener(this));
            closeButton.setOnClickListener(this);
            // The layout manager, snap helper and adapter are created once. A repeated
            // AgreeConEvent only sets the existing adapter again.
            if (btnItemAdapter == null) {
                layoutManager = new MyLinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                snapHelper = new MyLinearSnapHelper();
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                snapHelper.attachToRecyclerView(recyclerView);
                snapHelper.setOnSnapPositionListener(new PageChangeListener(this));
                btnItemAdapter = new BtnItemAdapter(getApplicationContext(), new ToolbarItemClickListener(this));
            }
            recyclerView.setAdapter(btnItemAdapter);
            webViewContainer.setVisibility(View.GONE);
            highlightView.setVisibility(View.GONE);
            highlightView.setLongClickable(true);
            highlightView.setOnRectangleChangedListener(new HighlightListener(this));
            // Labels are built only when both the page count and the current page are present.
            // Otherwise pageTitles keeps its earlier value, possibly null.
            if (qrClassResult.getNbAuth() != null && qrClassResult.getNbAuth().getCurrentPage() != null
                    && qrClassResult.getNbAuth().getPages() != null) {
                pageTitles = new ArrayList<>();
                int pages = qrClassResult.getNbAuth().getPages();
                for (int i = 0; i < pages; i++) {
                    pageTitles.add("第" + StringUtil.toChineseNumber(i + 1) + "页");
                }
                int currentPage = qrClassResult.getNbAuth().getCurrentPage();
                // The class counts its pages from 1; the index counts from 0.
                if (currentPage <= 0 || currentPage > pages) { // 防止currentPage出现负数
                    currentPage = 1;
                }
                currentPageIndex = currentPage - 1;
                subtitleView.setText("第" + StringUtil.toChineseNumber(currentPageIndex + 1) + "页");
            }
            subtitleView.setOnClickListener(new ShowPageIndexClickListener(this));
            // Paging controls start disabled right after connecting.
            setControlsEnabled(false);
            titleView.setText("连接成功");
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getApplicationContext(), ResDrawables.rc_reconnect), null);
            final TextView faqButton = (TextView) titleBar.findViewById(ViewIds.tv_right_title);
            faqButton.setVisibility(View.VISIBLE);
            faqButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(),
                    ResDrawables.rc_faq_teaching), null, null, null);
            faqButton.setOnClickListener(new ShowFaqClickListener(this));
            highlightButton.setOnClickListener(this);
        }
        // The loading indicator is hidden and a toast shows that courseware is loading.
        hideLoading();
        ToastUtils.show(getApplicationContext(), "加载课件中...");
    }

    public void showFaqPopup() {
        // The FAQ popup is built once with fixed help text, then reused.
        if (faqPopup == null) {
            final View view = LayoutInflater.from(context).inflate(ResLayouts.rc_layout_popup_show_faq, null, false);
            view.findViewById(ViewIds.iv_close).setOnClickListener(new CloseFaqClickListener(this));
            final TextView textView = (TextView) view.findViewById(ViewIds.tv_content);
            textView.setText("1.直播工具\n" +
                    "“直播”是将课堂活动以视频直播的形式投影到大屏幕上。\n" +
                    "2. 图片工具\n" +
                    "“图片”是用拍照片或调取相册图片的形式将图片投影到大屏幕上，支持单图、多图对比，并提供画笔和橡皮的功能。\n" +
                    "3.\u00a0橡皮画笔\n" +
                    "“橡皮画笔”用于对当前演示内容的书写及擦除相关笔记。\n" +
                    "4.\u00a0课堂资源\n" +
                    "保存用户在课堂上拍摄的图片资源。\n" +
                    "5.\u00a0课件/教材\n" +
                    "用于切换课件、教材内容展示页面。\n" +
                    "6.\u00a0评价\n" +
                    "用于对班级成员的点赞表扬操作。\n" +
                    "7.\u00a0遥控器\n" +
                    "控制课件页面翻页。");
            faqPopup = new CustomPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            faqPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            faqPopup.setOutsideTouchable(true);
            faqPopup.setTouchable(true);
        }
        faqPopup.showAboveView(subtitleView, getApplicationContext());
    }

    public void showPptIndex() {
        // The index popup needs the slide labels, so it cannot open before setupViews has built
        // them or when the page count is 0.
        if (pageTitles == null || pageTitles.size() == 0) {
            Logger.e(TAG, "showPPTPagesPopup() fail because itemsOfPPTPage is null or empty...");
            return;
        }
        if (pptIndexPopup == null) {
            final View view = LayoutInflater.from(context).inflate(ResLayouts.rc_layout_popup_show_ppt_index, null, false);
            pptIndexRecyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerview);
            pptIndexRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            pptIndexRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter holds the pageTitles list as it was when the popup was first built.
            indexOfPPTAdapter = new IndexOfPPTAdapter(getApplicationContext(), pageTitles);
            indexOfPPTAdapter.setOnItemClickListener(new PageChooserItemClickListener(this));
            pptIndexRecyclerView.setAdapter(indexOfPPTAdapter);
            // The popup takes the subtitle's width, or 200 dp when the subtitle has not been laid
            // out yet.
            int width = subtitleView.getWidth();
            if (width <= 0) width = (int) ScreenUtil.dpToPx(getApplicationContext(), 200);
            pptIndexPopup = new CustomPopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pptIndexPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pptIndexPopup.setOutsideTouchable(true);
            pptIndexPopup.setTouchable(true);
        }
        // The negative 35 dp vertical offset pulls the drop-down up so it overlaps the subtitle
        // instead of sitting below it.
        pptIndexPopup.showAsDropDown(subtitleView, 0, -(int) ScreenUtil.dpToPx(getApplicationContext(), 35));
    }

    /**
     * 设置翻页控件是否可用
     *
     * @param enabled 是否使能
     */
    void setControlsEnabled(boolean enabled) {
        // Touches only phone-layout views: the previous and next buttons and the subtitle that
        // opens the slide index.
        pptControlView.findViewById(ViewIds.ibn_previous).setEnabled(enabled);
        pptControlView.findViewById(ViewIds.ibn_next).setEnabled(enabled);
        subtitleView.setEnabled(enabled);
    }

    void sendCommand(int command) {
        // Both senders pass false as ClassRoomService's flag, while connectClassRoom passes true.
        ClassRoomService.startWithAction(getApplicationContext(), command, false);
    }

    void sendCommandWithData(int command, String data) {
        ClassRoomService.startWithData(getApplicationContext(), command, false, data);
    }

    final void setTimerRunning(boolean start) {
        // The start/pause button is updated when the popup exists. A fresh tick task is scheduled
        // each time start is true.
        timerRunning = start;
        if (start) {
            if (timerStartButton != null) {
                timerStartButton.setText(ResStrings.rc_app_pause_timer);
                timerStartButton.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                        ResDrawables.rc_app_ripple_bg_round_orange));
            }
            if (timer == null) {
                timer = new Timer();
            }
            // The first tick comes after 1080 ms, and later ticks follow every 1000 ms at a fixed
            // rate.
            timer.scheduleAtFixedRate(new ElapsedTimerTask(this), 1080L, 1000L);
        } else {
            timerStartButton.setText(ResStrings.rc_app_start_timer);
            timerStartButton.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                    ResDrawables.rc_app_ripple_bg_round_green));
            if (timer != null) {
                // A cancelled Timer cannot accept new tasks, so the reference is cleared and the
                // next start creates a new Timer.
                timer.cancel();
            }
            timer = null;
        }
    }

    /**
     * 结束授课前的处理
     *
     * @param sync 是否通知PC端断开
     */
    void stopTeaching(boolean sync) {
        Logger.i(TAG, "handleDestroy() called at : " + System.currentTimeMillis());
        // Clears the two stored image paths and destroys the web player before deciding how to end
        // the session.
        PrefsUtils.putString(getApplicationContext(), "FIRST_IMG", "");
        PrefsUtils.putString(getApplicationContext(), "SECOND_IMG", "");
        if (webView != null) WebViewFactory.destroyWebView(webView);
        // 要判断是否是同一班级
        boolean isSameClassWithTeacher = false;
        LoginInfo info = AppConfig.getInstance().getLoginInfo();
        // The teacher counts as a member of the class only when the logged-in user id matches a
        // member's user_id. A missing login, an empty member list or a blank id leaves this false.
        if (info != null && classUsers != null && classUsers.size() > 0) {
            String userId = AppConfig.getInstance().getLoginInfo().getUser_id();
            if (StringUtil.isNotEmpty(userId)) {
                for (int i = 0; i < classUsers.size(); i++) {
                    GroupUsersBean.UsersBean temp = classUsers.get(i);
                    if (temp != null && userId.equals(temp.getUser_id())) {
                        isSameClassWithTeacher = true;
                    }
                }
            }
        }
        Logger.i(TAG, "isSameClassWithTeacher : " + isSameClassWithTeacher);
        // Evaluations are uploaded, with loading shown and the sync flag passed on, only when
        // there are students and the teacher is in the class. Otherwise the class ends at once.
        if (!evaluationStudents.isEmpty() && isSameClassWithTeacher) {
            showLoading();
            getPresenter().reportEvaluation(evaluationStudents, qrClassResult, sync);
        } else {
            finishClass(sync);
        }
    }

    private void setHighlightMode(boolean on) {
        // Calls that do not change the mode return early, so repeated calls do no extra layout
        // work.
        if (on == highlightModeOn) return;
        if (!on) {
            webViewContainer.setVisibility(View.GONE);
            highlightView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) webViewContainer.getLayoutParams();
            // Turning the mode off hides the player container and shrinks it to 1 by 1 pixel.
            layoutParams.height = 1;
            layoutParams.width = 1;
            webViewContainer.setLayoutParams(layoutParams);
            webViewContainer.postInvalidate();
            highlightContainer.setVisibility(View.GONE);
            highlightView.setHighlightMode(false);
        } else {
            webViewContainer.setVisibility(View.VISIBLE);
            highlightView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams webParams = webViewContainer.getLayoutParams();
            webParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            webParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            webViewContainer.setLayoutParams(webParams);
            highlightContainer.setVisibility(View.VISIBLE);
            // Both the player container and the highlight container are stretched to fill the
            // parent when highlighting is turned on.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) highlightContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            highlightContainer.setLayoutParams(layoutParams);
            highlightContainer.postInvalidate();
            highlightView.setHighlightMode(true);
        }
        // Updated last, so the early return compares against the mode that was actually applied.
        highlightModeOn = on;
    }

    /**
     * 结束课堂
     */
    public void finishClass(boolean sync) {
        Logger.i(TAG, "realHandleDestroy() called at : " + System.currentTimeMillis());
        // Sends command 258 to the PC only when sync is true; then the activity finishes, and
        // onDestroy still sends the disconnect.
        if (sync) {
            sendCommand(258);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ConnectEvent event) {
        Logger.i(TAG, "onMainEvent");
        hideLoading();
        final int tag = event.tag;
        // Tag 1 shows only a success toast. Tags 0 and 258 open the disconnect dialog, and on
        // phones also change the title. Any other tag only hides the loading indicator.
        if (tag == 1) {
            // open flag connect success notice
            ToastUtils.show(getApplicationContext(), "服务器连接成功");
        } else if (tag == 0) {
            ToastUtils.show(getApplicationContext(), "服务器连接失败");
            showDisconnectDialog();
            if (!AppConfig.getInstance().isPadMode(getApplicationContext())) {
                if (titleView != null) titleView.setText("连接没有成功");
            }
        } else if (tag == 258) {
            showDisconnectDialog();
            if (!AppConfig.getInstance().isPadMode(getApplicationContext())) {
                if (titleView != null) titleView.setText("连接断开");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(SendErrorEvent event) {
        ToastUtils.show(getApplicationContext(), event.getMsg());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged(newConfig.orientation);
    }

    private void onOrientationChanged(int orientation) {
        // Pads ignore orientation changes. Any exception during the view swap is logged instead of
        // thrown.
        if (AppConfig.getInstance().isPadMode(getApplicationContext())) return;
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Logger.i(TAG, "landscape onConfigChanged.");
                titleBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                dotsGroup.setVisibility(View.GONE);
                webViewContainer.setVisibility(View.VISIBLE);
                highlightView.setVisibility(View.VISIBLE);
                // In landscape, the player container fills the screen, while the title bar,
                // toolbar, dots and paging controls are hidden.
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) webViewContainer.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                webViewContainer.setLayoutParams(layoutParams);
                webViewContainer.postInvalidate();
                closeButton.setVisibility(View.VISIBLE);
                pptControlView.setVisibility(View.GONE);
                WindowUtil.setFullScreen(this, false);
                // An open stop dialog is dismissed when rotating to landscape; it is not shown
                // again on the way back.
                if (stopTeachingDialog != null && stopTeachingDialog.isShowing()) {
                    stopTeachingDialog.dismiss();
                }
                subtitleView.setVisibility(View.GONE);
                // Entering landscape turns highlight mode on unless pen mode is active. Returning
                // to portrait always turns it off.
                if (!penMode) {
                    setHighlightMode(true);
                }
                highlightButton.setVisibility(View.VISIBLE);
                landscapeMode = true;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                Logger.i(TAG, "portrait onConfigChanged.");
                titleBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                dotsGroup.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                pptControlView.setVisibility(View.VISIBLE);
                WindowUtil.setFullScreen(this, true);
                subtitleView.setVisibility(View.VISIBLE);
                setHighlightMode(false);
                highlightButton.setVisibility(View.GONE);
                landscapeMode = false;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onBackPressedSupport2() {
        Logger.i(TAG, "onBackPressedSupport()");
        // Pads always ask before stopping. On phones, landscape returns to portrait first, and
        // portrait sends command 28 and then asks.
        if (AppConfig.getInstance().isPadMode(getApplicationContext())) {
            showStopTeachingDialog();
        } else {
            if (landscapeMode) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                sendCommand(28);
                showStopTeachingDialog();
            }
        }
    }
}
