package com.velvalix.frame.bigdata.ums;

import android.util.Log;

import java.util.Map;

import app.cydalix.GuardConfig;
import app.ui.event.EventFilter;
import app.ui.event.ViewHost;
import app.cydalix.handler.ClickHandler;
import app.cydalix.handler.GestureHandler;
import app.cydalix.handler.InputHandler;
import app.cydalix.handler.PreventClickHandler;

/**
 * accept always returns false. This filter only counts and reports events and never consumes them.
 */
class EventListener implements EventFilter {

	final UmsTouchTracker statsCollector;

	EventListener(UmsTouchTracker statsCollector) {
		this.statsCollector = statsCollector;
	}

	@Override
	public boolean accept(ViewHost event) {
		if (event instanceof PreventClickHandler.PreventClickEvent) {
			// Prevented clicks are counted and reported whatever the value of
			// GuardConfig.reportTouchEvents.
			statsCollector.preventClickCount++;
			UmsAgent.reportEvent("sys_100004", event.toString());
		}

		if (event instanceof UmsTouchTracker.TouchEvent || event instanceof InputHandler.InputEvent ||
				event instanceof ClickHandler.ClickEvent || event instanceof GestureHandler.GestureEvent
				) {
			// UmsAgent.init turns this on when trackTouch is true. Reports made before init
			// completes are dropped by reportEvent.
			if (GuardConfig.reportTouchEvents) {
				Map<String, Object> data = statsCollector.collectData(event);
				UmsAgent.reportEvent("sys_100004",
						data.toString());
				if (GuardConfig.logEnabled) {
					Log.i("sys_100004", data.toString());
				}
			}
		}
		return false;
	}

}
