/*
 * Lets an interceptor veto clicks. InterceptingClickListener wraps a listener and first calls
 * intercept with itself and the view. A true result consumes the click; false, or a null
 * interceptor, passes it to the delegate if one is set.
 */
package app.ui.event;

import android.view.View;

public interface ClickInterceptor {
    boolean intercept(InterceptingClickListener lis, View v);
    public static class InterceptingClickListener implements View.OnClickListener{
        View.OnClickListener delegate;
        ClickInterceptor interceptor;

        public InterceptingClickListener(View.OnClickListener lis, ClickInterceptor interceptor){
            this.delegate = lis;
            this.interceptor = interceptor;
        }

        @Override
        public void onClick(View view){
            if (interceptor == null || !interceptor.intercept(this, view))
                if(delegate != null)delegate.onClick(view);
        }
    }
}
