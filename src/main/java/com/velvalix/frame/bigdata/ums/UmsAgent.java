package com.velvalix.frame.bigdata.ums;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.Timer;

import app.cydalix.GuardConfig;
import app.cydalix.GuardManager;
import tracking.client.core.report.event.EventTask;
import tracking.client.core.report.task.ChannelManager;
import tracking.client.core.report.task.ReportTask;

/**
 * Static entry point. Every report is posted to one HandlerThread looper, so events run one after
 * another off the calling thread.
 */
public class UmsAgent {

	public enum LogLevel {
		Info, Debug, Warn, Error, Verbose
	}

	public enum PostMode {
		POST_ONSTART, POST_NOW, POST_INTERVAL
	}

	private static Context appContext;

	/**
	 * The escaped backslashes make this four literal characters, backslash r backslash n, not an
	 * actual line break.
	 */
	public static String lineBreak = "\\r\\n";

	private static long reportInterval;

	private static Timer timer;

	private static HandlerThread handlerThread = new HandlerThread("UmsAgent");

	static Handler handler;

	static ReportTask reportTask;

	private static boolean sdkInitialized;

	static {

		// Started when the class loads, so handler has a looper before anything is posted.
		handlerThread.start();
		handler = new UmsHandler(handlerThread.getLooper());
	}

	public static void init(Application application, String appkey, String baseUrl, String channelId, boolean trackTouch) {
		// This runs outside the try, so its exceptions reach the caller. Everything after it is
		// caught and only printed.
		LocationHelper.init(application);
		try {
			appContext = application;
			// An empty appkey logs and returns with the SDK still uninitialised, although
			// appContext is already set. A null appkey throws into the catch.
			if (appkey.length() == 0) {
				UmsLog.error("UMSAgent", UmsAgent.class, "appkey and baseUrl are required");
				return;
			}
			if (trackTouch) {
				GuardConfig config = GuardManager.getConfig();
				config.enableCydaLix = true;
				config.enableClickGuard = true;
				GuardConfig.logEnabled = true;
				GuardConfig.reportTouchEvents = true;
				UmsTouchTracker.getInstance().init(application, config);
			}

			if (!TextUtils.isEmpty(baseUrl)) {
				UmsPreferences.getInstance(appContext).setBaseUrl(baseUrl);
			}
			if (!TextUtils.isEmpty(channelId)) {
				ChannelManager.getInstance().setChannel(channelId);
			}

			new PrefsStore(appContext).putLong("system_start_time", System.currentTimeMillis());

			// Every report method gates only on this flag.
			sdkInitialized = true;

			UmsPreferences.getInstance(appContext).put(UmsPreferences.KEY_APP_KEY, appkey);
			UmsPreferences.getInstance(appContext).put(UmsPreferences.KEY_INIT_TIME, "" + System.currentTimeMillis());

			// Only the first successful init creates and posts a ReportTask. Later calls just
			// overwrite the stored settings.
			if (reportTask == null) {
				reportTask = new ReportTask(appContext, handler);
				initEventHandler(appContext);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void init(Application application, String appkey, String baseUrl, boolean trackTouch) {
		init(application, appkey, baseUrl, null, trackTouch);

	}

	public static void init(Application application, String appkey, boolean trackTouch) {
		init(application, appkey, null, trackTouch);
	}

	/**
	 * Posts event sys_100003. Before init it is only logged and dropped.
	 */
	public static void reportAppStop(Context ctx) {

		if (!sdkInitialized) {
			UmsLog.error("UMSAgent", UmsAgent.class, "sdk is not init!");
			return;
		}

		try {

			EventTask eventTask = new EventTask("sys_100003");
			postEvent(eventTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void postEvent(EventTask eventTask) {
		try {
			ensureHandler();
			handler.post(eventTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setUserId(String userId) {
		try {

			UmsPreferences.getInstance(appContext).setUserId(userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void reportEvent(String eventId, String eventDesc) {
		try {

			if (!sdkInitialized) {
				UmsLog.error("UMSAgent", UmsAgent.class, "sdk is not init!");
				return;
			}
			EventTask eventTask = new EventTask(eventId, eventDesc);
			postEvent(eventTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Lets the handler and timer task of this package restart the report timer.
	static void restartTimer(boolean start) {
		startReportTimer(start);
	}

	/**
	 * Posts event sys_100002. Before init it is only logged and dropped.
	 */
	public static void reportAppStart(Context ctx) {

		if (!sdkInitialized) {
			UmsLog.error("UMSAgent", UmsAgent.class, "sdk is not init!");
			return;
		}

		try {

			EventTask eventTask = new EventTask("sys_100002");
			postEvent(eventTask);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The debug flag is applied even before init; the check here only logs.
	 */
	public static void setDebugMode(boolean debug) {
		if (!sdkInitialized) {
			Log.e("UMSAgent", "sdk is not init!");
		}
		UmsSettings.debugMode = debug;

	}

	public static Context getContext() {
		if (appContext != null) {
			return appContext;
		} else {
			return null;
		}
	}

	private static void initEventHandler(Context appContext) {

		try {
			reportTask = new ReportTask(UmsAgent.appContext, handler);
			handler.post(reportTask);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancels the previous timer so only one schedule runs. With start true, the first
	 * DirtyRecordStore run fires at once; otherwise it fires after one interval. A non-positive
	 * interval makes schedule throw, which is caught and leaves nothing scheduled.
	 */
	private static void startReportTimer(boolean start) {

		try {
			reportInterval = UmsPreferences.getInstance(appContext).getReportInterval();

			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();

			if (reportTask == null) {
				reportTask = new ReportTask(appContext, handler);
			}
			reportTask.setImmediate(start);
			timer.schedule(new DirtyRecordStore(), start ? 0 : reportInterval, reportInterval);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds the thread or handler only if one is null; the static initializer normally sets
	 * both.
	 */
	private static void ensureHandler() {

		if (handlerThread == null) {
			synchronized (UmsAgent.class) {
				if (handlerThread == null) {
					handlerThread = new HandlerThread("UmsAgent");
					handlerThread.start();
				}
			}
		}
		if (handler == null) {
			handler = new Handler(handlerThread.getLooper());
		}

	}

}
