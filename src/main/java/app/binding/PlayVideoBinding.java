/*
 * Binds the RelativeLayout-rooted layout LayoutRes.activity_playvideo to its player controls and
 * to five nested bindings. bind resolves plain child views by id. For each of the five container
 * ids it finds the container and immediately passes it to that nested class's bind, storing the
 * returned binding rather than the container view. The finished binding gives one-step access both
 * to direct controls, such as the capture, fullscreen and voice images, and to the nested layouts'
 * contents; viewSpeek, for example, is a SpeekHorizontalBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import app.res.LayoutRes;
import com.lanviza.ishome.view.ZasdVideoContainer;

public final class PlayVideoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ConstraintLayout clContentvPlayer;

  public final ImageView ivPlayerCapture;

  public final ImageView ivPlayerFullscreen;

  public final ImageView ivPlayerMore;

  public final ImageView ivPlayerSpeek;

  public final ImageView ivPlayerVideo1;

  public final ImageView ivPlayerVoice;

  public final LinearLayout llPlayerCtrl;

  public final RelativeLayout rlContentData;

  /**
   * The five fields from here through viewSpeek hold bindings, not views; the container views are
   * not kept as fields and are reached through each binding's getRoot, which ViewBinding declares.
   */
  public final BeerImageBinding viewBeer;

  public final ViewPagerImagesBinding viewPager;

  public final PhotoPlaybackSettingsBinding viewPlayerBottom;

  public final PtzControlBinding viewRocket;

  public final SpeekHorizontalBinding viewSpeek;

  /**
   * Typed as ZasdVideoContainer, so the view under zvc_content must be that class or the cast in
   * bind throws ClassCastException.
   */
  public final ZasdVideoContainer zvcContent;

  private PlayVideoBinding(RelativeLayout rootView, ConstraintLayout clContentvPlayer, ImageView ivPlayerCapture, ImageView ivPlayerFullscreen, ImageView ivPlayerMore, ImageView ivPlayerSpeek, ImageView ivPlayerVideo1, ImageView ivPlayerVoice, LinearLayout llPlayerCtrl, RelativeLayout rlContentData, BeerImageBinding viewBeer, ViewPagerImagesBinding viewPager, PhotoPlaybackSettingsBinding viewPlayerBottom, PtzControlBinding viewRocket, SpeekHorizontalBinding viewSpeek, ZasdVideoContainer zvcContent) {
    this.rootView = rootView;
    this.clContentvPlayer = clContentvPlayer;
    this.ivPlayerCapture = ivPlayerCapture;
    this.ivPlayerFullscreen = ivPlayerFullscreen;
    this.ivPlayerMore = ivPlayerMore;
    this.ivPlayerSpeek = ivPlayerSpeek;
    this.ivPlayerVideo1 = ivPlayerVideo1;
    this.ivPlayerVoice = ivPlayerVoice;
    this.llPlayerCtrl = llPlayerCtrl;
    this.rlContentData = rlContentData;
    this.viewBeer = viewBeer;
    this.viewPager = viewPager;
    this.viewPlayerBottom = viewPlayerBottom;
    this.viewRocket = viewRocket;
    this.viewSpeek = viewSpeek;
    this.zvcContent = zvcContent;
  }

  /**
   * Checks run in a fixed order and the first failure ends the search. Each nested bind runs as
   * soon as its container is found, before later ids in this layout are searched. An exception
   * from a nested bind passes straight out of this method, because nothing here catches it.
   */
  public static PlayVideoBinding bind(View view) {
    int id = ViewIds.cl_contentv_player;
    ConstraintLayout clContentvPlayer = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
    if (clContentvPlayer != null) {
      id = ViewIds.iv_player_capture;
      ImageView ivPlayerCapture = (ImageView)ViewBindings.findChildViewById(view, id);
      if (ivPlayerCapture != null) {
        id = ViewIds.iv_player_fullscreen;
        ImageView ivPlayerFullscreen = (ImageView)ViewBindings.findChildViewById(view, id);
        if (ivPlayerFullscreen != null) {
          id = ViewIds.iv_player_more;
          ImageView ivPlayerMore = (ImageView)ViewBindings.findChildViewById(view, id);
          if (ivPlayerMore != null) {
            id = ViewIds.iv_player_speek;
            ImageView ivPlayerSpeek = (ImageView)ViewBindings.findChildViewById(view, id);
            if (ivPlayerSpeek != null) {
              id = ViewIds.iv_player_video1;
              ImageView ivPlayerVideo1 = (ImageView)ViewBindings.findChildViewById(view, id);
              if (ivPlayerVideo1 != null) {
                id = ViewIds.iv_player_voice;
                ImageView ivPlayerVoice = (ImageView)ViewBindings.findChildViewById(view, id);
                if (ivPlayerVoice != null) {
                  id = ViewIds.ll_player_ctrl;
                  LinearLayout llPlayerCtrl = (LinearLayout)ViewBindings.findChildViewById(view, id);
                  if (llPlayerCtrl != null) {
                    id = ViewIds.rl_content_data;
                    RelativeLayout rlContentData = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                    if (rlContentData != null) {
                      id = ViewIds.view_beer;
                      // Fetched without a cast; any type check on the container happens inside the
                      // nested bind call that follows.
                      View viewBeer = ViewBindings.findChildViewById(view, id);
                      if (viewBeer != null) {
                        BeerImageBinding viewBeerBinding = BeerImageBinding.bind(viewBeer);
                        id = ViewIds.view_pager;
                        View viewPager = ViewBindings.findChildViewById(view, id);
                        if (viewPager != null) {
                          ViewPagerImagesBinding viewPagerBinding = ViewPagerImagesBinding.bind(viewPager);
                          id = ViewIds.view_player_bottom;
                          View viewPlayerBottom = ViewBindings.findChildViewById(view, id);
                          if (viewPlayerBottom != null) {
                            PhotoPlaybackSettingsBinding viewPlayerBottomBinding = PhotoPlaybackSettingsBinding.bind(viewPlayerBottom);
                            id = ViewIds.view_rocket;
                            View viewRocket = ViewBindings.findChildViewById(view, id);
                            if (viewRocket != null) {
                              PtzControlBinding viewRocketBinding = PtzControlBinding.bind(viewRocket);
                              id = ViewIds.view_speek;
                              View viewSpeek = ViewBindings.findChildViewById(view, id);
                              if (viewSpeek != null) {
                                // Example of the ordering: if view_speek is found but lacks
                                // tv_speek_tip, SpeekHorizontalBinding.bind throws a
                                // NullPointerException naming tv_speek_tip, and zvc_content is
                                // never searched even if it is also missing.
                                SpeekHorizontalBinding viewSpeekBinding = SpeekHorizontalBinding.bind(viewSpeek);
                                id = ViewIds.zvc_content;
                                ZasdVideoContainer zvcContent = (ZasdVideoContainer)ViewBindings.findChildViewById(view, id);
                                if (zvcContent != null)
                                  return new PlayVideoBinding((RelativeLayout)view, clContentvPlayer, ivPlayerCapture, ivPlayerFullscreen, ivPlayerMore, ivPlayerSpeek, ivPlayerVideo1, ivPlayerVoice, llPlayerCtrl, rlContentData, viewBeerBinding, viewPagerBinding, viewPlayerBottomBinding, viewRocketBinding, viewSpeekBinding, zvcContent); 
                              } 
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // id is also assigned for the container ids, so a missing container such as view_rocket is
    // named here just like a missing plain view. An exception thrown inside a nested bind leaves
    // before this line and carries its own message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * Inflates with no parent, so the view stays detached and its root layout parameters are not
   * resolved against a container.
   */
  public static PlayVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, and the view is added before bind runs, so
   * a missing id still leaves the view attached.
   */
  public static PlayVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutRes.activity_playvideo, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
