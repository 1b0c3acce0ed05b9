/*
 * Error panel inflated from view_error with a message text and a retry image: setTitle writes the
 * message, setLeftClickListener puts the listener on the retry image, and setRightButtonVisible
 * shows or hides that same image.
 */
package com.dorlavio.phonecontrol.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavio.phonecontrol.R;
import com.velvalix.frame.baseui.mvp.View.BaseTitleView;

public class ErrorView extends BaseTitleView {


  public ImageView errorImage;
  public TextView messageText;
  public ImageView retryButton;


  @Override
  public View createView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.view_error, null);
  }

  protected ErrorView() {
    super(null);
  }

  @Override
  public void setRightButtonVisible(boolean visible) {
    if (visible) {
      retryButton.setVisibility(View.VISIBLE);
    } else {
      // GONE, unlike INVISIBLE, frees the image's space in the layout.
      retryButton.setVisibility(View.GONE);
    }

  }

  @Override
  public void setTitle(CharSequence title) {
    messageText.setText(title);
  }

  @Override
  public void setLeftClickListener(View.OnClickListener onClickListener) {
    retryButton.setOnClickListener(onClickListener);
  }


}
