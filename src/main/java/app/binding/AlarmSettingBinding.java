/*
 * Connects the ScrollView-rooted alarm settings layout to twenty typed NewConfigItemLayout
 * references, so callers can reach each row without repeated id lookups. The inflate overloads
 * load LayoutRes.activiy_alarmsetting and pass the result to bind. bind finds every required row
 * under the root and hands them all to the private constructor. A binding exists only when all
 * twenty rows were found, so every public field is non-null once construction succeeds. getRoot
 * returns the ScrollView that callers place on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import app.res.LayoutRes;
import com.lanviza.ishome.view.NewConfigItemLayout;

public final class AlarmSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
   * to ScrollView so callers need no cast.
   */
  private final ScrollView rootView;

  /**
   * Each public row field is final and is assigned once by the constructor, from a lookup that
   * bind has already checked for null, so code holding this binding can use any row without null
   * checks.
   */
  public final NewConfigItemLayout nilBagDetection;

  public final NewConfigItemLayout nilBjsd;

  public final NewConfigItemLayout nilCatDetection;

  public final NewConfigItemLayout nilCryDetection;

  public final NewConfigItemLayout nilDetecationnArea;

  public final NewConfigItemLayout nilDetecationnAreaSet;

  public final NewConfigItemLayout nilDetecationnAudio;

  public final NewConfigItemLayout nilDetecationnAudioSet;

  public final NewConfigItemLayout nilElectronicFence;

  public final NewConfigItemLayout nilFallDetection;

  public final NewConfigItemLayout nilHumenBeer;

  public final NewConfigItemLayout nilHumenBeerAudio;

  public final NewConfigItemLayout nilHumenBeerLoop;

  public final NewConfigItemLayout nilHumenDetection;

  public final NewConfigItemLayout nilHumenFollow;

  public final NewConfigItemLayout nilLight;

  public final NewConfigItemLayout nilLmd;

  public final NewConfigItemLayout nilMoveDetection;

  public final NewConfigItemLayout nilPetDetection;

  public final NewConfigItemLayout nilPyrotechnicDetection;

  /**
   * Only bind calls this, passing arguments in parameter order; since all twenty rows share one
   * type, swapping two arguments would still compile but would wire those rows to the wrong
   * fields.
   */
  private AlarmSettingBinding(ScrollView rootView, NewConfigItemLayout nilBagDetection, NewConfigItemLayout nilBjsd, NewConfigItemLayout nilCatDetection, NewConfigItemLayout nilCryDetection, NewConfigItemLayout nilDetecationnArea, NewConfigItemLayout nilDetecationnAreaSet, NewConfigItemLayout nilDetecationnAudio, NewConfigItemLayout nilDetecationnAudioSet, NewConfigItemLayout nilElectronicFence, NewConfigItemLayout nilFallDetection, NewConfigItemLayout nilHumenBeer, NewConfigItemLayout nilHumenBeerAudio, NewConfigItemLayout nilHumenBeerLoop, NewConfigItemLayout nilHumenDetection, NewConfigItemLayout nilHumenFollow, NewConfigItemLayout nilLight, NewConfigItemLayout nilLmd, NewConfigItemLayout nilMoveDetection, NewConfigItemLayout nilPetDetection, NewConfigItemLayout nilPyrotechnicDetection) {
    this.rootView = rootView;
    this.nilBagDetection = nilBagDetection;
    this.nilBjsd = nilBjsd;
    this.nilCatDetection = nilCatDetection;
    this.nilCryDetection = nilCryDetection;
    this.nilDetecationnArea = nilDetecationnArea;
    this.nilDetecationnAreaSet = nilDetecationnAreaSet;
    this.nilDetecationnAudio = nilDetecationnAudio;
    this.nilDetecationnAudioSet = nilDetecationnAudioSet;
    this.nilElectronicFence = nilElectronicFence;
    this.nilFallDetection = nilFallDetection;
    this.nilHumenBeer = nilHumenBeer;
    this.nilHumenBeerAudio = nilHumenBeerAudio;
    this.nilHumenBeerLoop = nilHumenBeerLoop;
    this.nilHumenDetection = nilHumenDetection;
    this.nilHumenFollow = nilHumenFollow;
    this.nilLight = nilLight;
    this.nilLmd = nilLmd;
    this.nilMoveDetection = nilMoveDetection;
    this.nilPetDetection = nilPetDetection;
    this.nilPyrotechnicDetection = nilPyrotechnicDetection;
  }

  /**
   * Looks up each required row by its ViewIds constant in a fixed order, nesting each lookup
   * inside the success branch of the previous one, so the first missing row stops the search. The
   * root is cast to ScrollView only at the end, so a root of another type raises
   * ClassCastException after all rows were found.
   */
  public static AlarmSettingBinding bind(View view) {
    // id is reassigned before every lookup and keeps the last attempted value, which lets the
    // single throw at the end name the row that was not found.
    int id = ViewIds.nil_bag_detection;
    NewConfigItemLayout nilBagDetection = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
    if (nilBagDetection != null) {
      id = ViewIds.nil_bjsd;
      NewConfigItemLayout nilBjsd = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
      if (nilBjsd != null) {
        id = ViewIds.nil_cat_detection;
        NewConfigItemLayout nilCatDetection = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
        if (nilCatDetection != null) {
          id = ViewIds.nil_cry_detection;
          NewConfigItemLayout nilCryDetection = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
          if (nilCryDetection != null) {
            id = ViewIds.nil_detecationn_area;
            NewConfigItemLayout nilDetecationnArea = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
            if (nilDetecationnArea != null) {
              id = ViewIds.nil_detecationn_area_set;
              NewConfigItemLayout nilDetecationnAreaSet = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
              if (nilDetecationnAreaSet != null) {
                id = ViewIds.nil_detecationn_audio;
                NewConfigItemLayout nilDetecationnAudio = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                if (nilDetecationnAudio != null) {
                  id = ViewIds.nil_detecationn_audio_set;
                  NewConfigItemLayout nilDetecationnAudioSet = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                  if (nilDetecationnAudioSet != null) {
                    id = ViewIds.nil_electronic_fence;
                    NewConfigItemLayout nilElectronicFence = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                    if (nilElectronicFence != null) {
                      id = ViewIds.nil_fall_detection;
                      NewConfigItemLayout nilFallDetection = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                      if (nilFallDetection != null) {
                        id = ViewIds.nil_humen_beer;
                        NewConfigItemLayout nilHumenBeer = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                        if (nilHumenBeer != null) {
                          id = ViewIds.nil_humen_beer_audio;
                          NewConfigItemLayout nilHumenBeerAudio = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                          if (nilHumenBeerAudio != null) {
                            id = ViewIds.nil_humen_beer_loop;
                            NewConfigItemLayout nilHumenBeerLoop = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                            if (nilHumenBeerLoop != null) {
                              id = ViewIds.nil_humen_detection;
                              NewConfigItemLayout nilHumenDetection = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                              if (nilHumenDetection != null) {
                                id = ViewIds.nil_humen_follow;
                                NewConfigItemLayout nilHumenFollow = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                                if (nilHumenFollow != null) {
                                  id = ViewIds.nil_light;
                                  NewConfigItemLayout nilLight = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                                  if (nilLight != null) {
                                    id = ViewIds.nil_lmd;
                                    NewConfigItemLayout nilLmd = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                                    if (nilLmd != null) {
                                      id = ViewIds.nil_move_detection;
                                      NewConfigItemLayout nilMoveDetection = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                                      if (nilMoveDetection != null) {
                                        id = ViewIds.nil_pet_detection;
                                        NewConfigItemLayout nilPetDetection = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                                        if (nilPetDetection != null) {
                                          id = ViewIds.nil_pyrotechnic_detection;
                                          NewConfigItemLayout nilPyrotechnicDetection = (NewConfigItemLayout)ViewBindings.findChildViewById(view, id);
                                          // Reaching this point means all twenty lookups returned
                                          // views; the cast of view to ScrollView is what makes
                                          // getRoot's narrowed type hold.
                                          if (nilPyrotechnicDetection != null)
                                            return new AlarmSettingBinding((ScrollView)view, nilBagDetection, nilBjsd, nilCatDetection, nilCryDetection, nilDetecationnArea, nilDetecationnAreaSet, nilDetecationnAudio, nilDetecationnAudioSet, nilElectronicFence, nilFallDetection, nilHumenBeer, nilHumenBeerAudio, nilHumenBeerLoop, nilHumenDetection, nilHumenFollow, nilLight, nilLmd, nilMoveDetection, nilPetDetection, nilPyrotechnicDetection); 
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
            } 
          } 
        } 
      } 
    } 
    // Reached whenever any lookup returned null, because every successful path returns earlier.
    // Example: if nil_bag_detection and nil_bjsd exist but nil_cat_detection does not, id still
    // holds ViewIds.nil_cat_detection. getResourceName turns it into that row's full resource
    // name, which ends the NullPointerException message. Rows after it are never searched, so only
    // the first missing row is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container
   * and the view stays detached; the caller must add it to a hierarchy.
   */
  public static AlarmSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when
   * false, parent may be null and only affects inflation.
   */
  public static AlarmSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching the view itself, so it returns the layout
    // root rather than parent, which is the view bind must search; a non-null parent still
    // supplies the root's layout parameters.
    View view = inflater.inflate(LayoutRes.activiy_alarmsetting, parent, false);
    // Attaching happens before bind, so if a required row is missing, the view is already inside
    // parent when the exception is thrown.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  /**
   * Returns the same ScrollView instance that bind received, which is the view to attach or to
   * pass as content.
   */
  @Override
  public ScrollView getRoot() {
    return this.rootView;
  }
}
