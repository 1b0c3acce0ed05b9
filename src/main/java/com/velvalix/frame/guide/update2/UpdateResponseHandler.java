/*
 * Receives the version-check reply for an UpdateChecker. On success it parses the JSON into the
 * checker's updateInfo with Gson. When a data map is present, it may toast that the app is
 * current, tells the listener whether the update is forced, then asks the checker to show the
 * result. On failure it reports false to the listener and may toast an error.
 */
package com.velvalix.frame.guide.update2;

import android.widget.Toast;

import com.google.gson.Gson;
import com.velvalix.frame.guide.entity.UpdateBaseDataNew;
import com.velvalix.frame.netutil.http.callback.HttpCallback;

class UpdateResponseHandler implements HttpCallback{
    final UpdateChecker checker;

    UpdateResponseHandler(UpdateChecker checker) {
        this.checker = checker;
    }
    @Override
    public void onSuccess(String response) {
        Gson gson=new Gson();
        checker.updateInfo =gson.fromJson(response, UpdateBaseDataNew.class);
        // If parsing gives null or no data map, neither the listener nor the dialog is triggered.
        if (null!=checker.updateInfo && null != checker.updateInfo.getDataMap()) {
            if (null!=checker.updateInfo.getDataMap().getIs_current() && checker.updateInfo.getDataMap().getIs_current().equals("1")
                    && checker.showCurrentToast) {
                Toast.makeText(checker.context, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
            if (null!=checker.listener){
                // Only the exact string "0" reports a non-forced update. A null or any other
                // is_coerce, such as "1", reports true.
                if ("0".equals(checker.updateInfo.getDataMap().getIs_coerce())){
                    checker.listener.onResult(false);
                }else {
                    checker.listener.onResult(true);

                }
            }

            // Runs after the listener so it sees the same updateInfo.
            checker.showUpdateResult();

        }
    }

    @Override
    public void onFailure(Object... args) {
        if (null!=checker.listener){
            checker.listener.onResult(false);
        }
        // This failure toast is controlled by showLatestToast, not showCurrentToast.
        if (checker.showLatestToast){
            Toast.makeText(checker.context, "检查更新失败", Toast.LENGTH_SHORT).show();
        }
    }
}
