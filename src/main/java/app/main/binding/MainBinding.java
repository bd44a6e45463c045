/*
 * Holds direct references to the views of the activity_main layout, so callers reach them without
 * repeated lookups. Instances come from bind, which takes an inflated root FrameLayout, finds each
 * required child by ID and fails fast if one is absent. inflate and inflateWithParent inflate the
 * layout first and then hand the root to bind. Every view field is final and set once in the
 * constructor, so a binding reflects one inflated view tree.
 */
package app.main.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ertapp.vpap.cute.R;

public final class MainBinding {
  @NonNull
  public final FrameLayout adBackground;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final ImageView foreground;

  @NonNull
  public final FrameLayout mBackground;

  @NonNull
  public final FrameLayout rateBackground;

  /**
   * Refers to the same FrameLayout as root, because bind casts the root view and passes it for
   * both.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout serverButton;

  @NonNull
  public final ImageButton settingButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final ImageButton wallButton;

  /**
   * The arguments are positional, and their order differs from the field order. Many share a type
   * (several FrameLayouts, ImageViews and Buttons), so swapping two of them in the call from bind
   * still compiles but wires the wrong views.
   */
  public MainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull FrameLayout mBackground, @NonNull Button connectButton,
      @NonNull TextView country, @NonNull ImageView countryIcon,
      @NonNull ImageView foreground, @NonNull FrameLayout serverButton,
      @NonNull ImageButton settingButton, @NonNull Button submitButton,
      @NonNull ImageButton wallButton, @NonNull FrameLayout adBackground,
      @NonNull FrameLayout rateBackground, @NonNull ImageView exitButton,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull ImageView star5) {
    this.root = rootView;
    this.adBackground = adBackground;
    this.connectButton = connectButton;
    this.country = country;
    this.countryIcon = countryIcon;
    this.exitButton = exitButton;
    this.foreground = foreground;
    this.mBackground = mBackground;
    this.rateBackground = rateBackground;
    this.rootLayout = rootLayout;
    this.serverButton = serverButton;
    this.settingButton = settingButton;
    this.submitButton = submitButton;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.wallButton = wallButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind, which is the top of this binding's view tree.
    return root;
  }

  @NonNull
  public final FrameLayout root;

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the layout's root element is a FrameLayout, and
    // this happens before any child lookup.
    FrameLayout rootLayout = (FrameLayout) rootView;
    // Holds the ID of the lookup in progress, so when a lookup fails the code after the block
    // knows which view was missing.
    int id;
    // Each lookup that returns null breaks out of this labelled block, and the return inside it
    // runs only when every view is found. Lookups run in a fixed order, so with several views
    // missing the error names the first one in that order.
    missingId: {
      id = R.id.mBackground;
      FrameLayout mBackground = rootView.findViewById(R.id.mBackground);
      if (mBackground == null) {
        break missingId;
      }

      id = R.id.mConnectButton;
      Button connectButton = rootView.findViewById(R.id.mConnectButton);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.mCountry;
      TextView country = rootView.findViewById(R.id.mCountry);
      if (country == null) {
        break missingId;
      }

      id = R.id.mCountryIcon;
      ImageView countryIcon = rootView.findViewById(R.id.mCountryIcon);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.mForeground;
      ImageView foreground = rootView.findViewById(R.id.mForeground);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.mServerButton;
      FrameLayout serverButton = rootView.findViewById(R.id.mServerButton);
      if (serverButton == null) {
        break missingId;
      }

      id = R.id.mSettingButton;
      ImageButton settingButton = rootView.findViewById(R.id.mSettingButton);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.mSubmitButton;
      Button submitButton = rootView.findViewById(R.id.mSubmitButton);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.mWallButton;
      ImageButton wallButton = rootView.findViewById(R.id.mWallButton);
      if (wallButton == null) {
        break missingId;
      }

      id = R.id.main_adbg;
      FrameLayout adBackground = rootView.findViewById(R.id.main_adbg);
      if (adBackground == null) {
        break missingId;
      }

      id = R.id.mainRtbg;
      FrameLayout rateBackground = rootView.findViewById(R.id.mainRtbg);
      if (rateBackground == null) {
        break missingId;
      }

      id = R.id.mainxbtn;
      ImageView exitButton = rootView.findViewById(R.id.mainxbtn);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.star_1;
      ImageView star1 = rootView.findViewById(R.id.star_1);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = rootView.findViewById(R.id.star_2);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = rootView.findViewById(R.id.star_3);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = rootView.findViewById(R.id.star_4);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = rootView.findViewById(R.id.star_5);
      if (star5 == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as rootLayout.
      return new MainBinding((FrameLayout) rootView, rootLayout, mBackground, connectButton,
          country, countryIcon, foreground, serverButton, settingButton, submitButton, wallButton,
          adBackground, rateBackground, exitButton, star1, star2, star3, star4, star5);
    }
    // Reached only through a break. The numeric id is turned into its full resource name, of the
    // form package:id/mCountry, for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflateWithParent(inflater, null, false);
  }
  public static MainBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater build layout params from
    // the parent without adding the view. The view is then added by hand only when asked. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is the same whether or not the root was attached.
    return bind(root);
  }

}
