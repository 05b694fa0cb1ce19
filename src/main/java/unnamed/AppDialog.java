package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's alert dialogs. Builder is the support AlertDialog.Builder with setters that return
 * this Builder, so the app's own steps can follow them in one chain.
 */
public final class AppDialog {

  public static class Builder extends AlertDialog.Builder {

    public Builder(Context context) {
      super(context);
    }

    public Builder setTitle(String title) {
      super.setTitle(title);
      return this;
    }

    public Builder setMessage(String message) {
      super.setMessage(message);
      return this;
    }

    // The support builder's defaults already suit every dialog of the app.
    public Builder applyDefaults() {
      return this;
    }

    // Only the dialog's buttons close it: back and outside touches do not.
    public Builder notCancelable() {
      setCancelable(false);
      return this;
    }
  }
}
