package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.DoubleZasdVideoContainer;

import app.res.R;

/**
 * Binds the double-player screen, including nine included layouts that each get their own nested
 * binding.
 */
public final class DoublePlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalControlBinding bottomCtrl;

  @NonNull
  public final DoubleSkipBinding doubleSkip;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final BeerLandBinding beerLand;

  @NonNull
  public final PagerBinding pager;

  @NonNull
  public final LinearLayout playerCtrl;

  @NonNull
  public final ImageView playerCapture;

  @NonNull
  public final ImageView playerFullscreen;

  @NonNull
  public final ImageView playerMore;

  @NonNull
  public final ImageView playerSpeak;

  @NonNull
  public final RelativeLayout topContent;

  @NonNull
  public final ImageView playerVideo;

  @NonNull
  public final ImageView playerVoice;

  @NonNull
  public final PlayerBottomBinding playerBottom;

  @NonNull
  public final RocketBinding rocket;

  @NonNull
  public final SpeakBinding speak;

  @NonNull
  public final SpeakBottomBinding speakBottom;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final DoubleZasdVideoContainer videoContainer;

  /**
   * Parameter order differs from field order. Six ImageView and two RelativeLayout parameters
   * share types, so a swapped argument still compiles and binds the wrong view.
   */
  private DoublePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView playerCapture, @NonNull ImageView playerFullscreen,
      @NonNull ImageView playerMore, @NonNull ImageView playerSpeak, @NonNull ImageView playerVideo,
      @NonNull ImageView playerVoice, @NonNull HorizontalControlBinding bottomCtrl,
      @NonNull DoubleSkipBinding doubleSkip, @NonNull LinearLayout playerCtrl,
      @NonNull TitleBarBinding titleBar, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout topContent, @NonNull BeerLandBinding beerLand,
      @NonNull PagerBinding pager, @NonNull PlayerBottomBinding playerBottom,
      @NonNull RocketBinding rocket, @NonNull SpeakBinding speak,
      @NonNull SpeakBottomBinding speakBottom,
      @NonNull DoubleZasdVideoContainer videoContainer) {
    this.rootView = rootView;
    this.bottomCtrl = bottomCtrl;
    this.doubleSkip = doubleSkip;
    this.contentLayout = contentLayout;
    this.beerLand = beerLand;
    this.pager = pager;
    this.playerCtrl = playerCtrl;
    this.playerCapture = playerCapture;
    this.playerFullscreen = playerFullscreen;
    this.playerMore = playerMore;
    this.playerSpeak = playerSpeak;
    this.topContent = topContent;
    this.playerVideo = playerVideo;
    this.playerVoice = playerVoice;
    this.playerBottom = playerBottom;
    this.rocket = rocket;
    this.speak = speak;
    this.speakBottom = speakBottom;
    this.titleBar = titleBar;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoublePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a parent, so the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoublePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching there would return the parent rather than the
    // layout root and break the casts in bind.
    View root = inflater.inflate(R.layout.activity_double_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoublePlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_player_capture;
      ImageView playerCapture = ViewBindings.findChildViewById(rootView, id);
      if (playerCapture == null) {
        break missingId;
      }

      id = R.id.iv_player_fullscreen;
      ImageView playerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (playerFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_player_more;
      ImageView playerMore = ViewBindings.findChildViewById(rootView, id);
      if (playerMore == null) {
        break missingId;
      }

      id = R.id.iv_player_speek;
      ImageView playerSpeak = ViewBindings.findChildViewById(rootView, id);
      if (playerSpeak == null) {
        break missingId;
      }

      id = R.id.iv_player_video1;
      ImageView playerVideo = ViewBindings.findChildViewById(rootView, id);
      if (playerVideo == null) {
        break missingId;
      }

      id = R.id.iv_player_voice;
      ImageView playerVoice = ViewBindings.findChildViewById(rootView, id);
      if (playerVoice == null) {
        break missingId;
      }

      id = R.id.layout_bottom_ctrl;
      // Looked up as a plain View because an included layout's root type belongs to that layout.
      // The nested binding then binds its children.
      View layoutBottomCtrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomCtrl == null) {
        break missingId;
      }
      // Only reached once the include was found, so bind never receives null here.
      HorizontalControlBinding bottomCtrl = HorizontalControlBinding.bind(layoutBottomCtrl);

      id = R.id.layout_double_skip;
      View layoutDoubleSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoubleSkip == null) {
        break missingId;
      }
      DoubleSkipBinding doubleSkip = DoubleSkipBinding.bind(layoutDoubleSkip);

      id = R.id.ll_player_ctrl;
      LinearLayout playerCtrl = ViewBindings.findChildViewById(rootView, id);
      if (playerCtrl == null) {
        break missingId;
      }

      id = R.id.ll_titlebar;
      View llTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (llTitlebar == null) {
        break missingId;
      }
      TitleBarBinding titleBar = TitleBarBinding.bind(llTitlebar);

      // Not looked up: contentLayout is the root itself, so it and getRoot() return the same view.
      // This cast is the first to fail if the root stops being a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rl_top_content;
      RelativeLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.view_beer_land;
      View viewBeerLand = ViewBindings.findChildViewById(rootView, id);
      if (viewBeerLand == null) {
        break missingId;
      }
      BeerLandBinding beerLand = BeerLandBinding.bind(viewBeerLand);

      id = R.id.view_pager;
      View viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      PagerBinding pager = PagerBinding.bind(viewPager);

      id = R.id.view_player_bottom;
      View viewPlayerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerBottom == null) {
        break missingId;
      }
      PlayerBottomBinding playerBottom = PlayerBottomBinding.bind(viewPlayerBottom);

      id = R.id.view_rocket;
      View viewRocket = ViewBindings.findChildViewById(rootView, id);
      if (viewRocket == null) {
        break missingId;
      }
      RocketBinding rocket = RocketBinding.bind(viewRocket);

      id = R.id.view_speek;
      View viewSpeek = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeek == null) {
        break missingId;
      }
      SpeakBinding speak = SpeakBinding.bind(viewSpeek);

      id = R.id.view_speek_bottom;
      View viewSpeekBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeekBottom == null) {
        break missingId;
      }
      SpeakBottomBinding speakBottom = SpeakBottomBinding.bind(viewSpeekBottom);

      id = R.id.zvc_content;
      // Last lookup. A missing ID earlier stops the chain, so this view is only checked when all
      // views before it exist.
      DoubleZasdVideoContainer videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new DoublePlayerBinding((RelativeLayout) rootView, playerCapture, playerFullscreen,
          playerMore, playerSpeak, playerVideo, playerVoice, bottomCtrl, doubleSkip, playerCtrl,
          titleBar, contentLayout, topContent, beerLand, pager, playerBottom, rocket, speak,
          speakBottom, videoContainer);
    }
    // id holds the first ID whose lookup returned null. getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
