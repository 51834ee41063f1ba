/*
 * Shows two tappable service rows that each open ServiceDetailActivity, passing the chosen service
 * as the integer extra "SERVICE_INFO". All work happens in setupListeners, which the base class
 * calls from onViewCreated; setupViews does nothing, and Companion.create returns an instance
 * without arguments.
 */
package app.alarm;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanviza.ishome.activity.service.ServiceDetailActivity;

import app.binding.ServiceFragmentBinding;

/**
 * Extends the raw base type, so getBinding must be cast to ServiceFragmentBinding.
 */
public final class ServiceFragment extends BaseOrderFragment {

  public static final Companion Companion = new Companion();

  @Override
  protected ServiceFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
    return ServiceFragmentBinding.inflate(inflater, container, false);
  }

  @Override
  public void setupViews() {
  }

  @Override
  public void setupListeners() {
    ((ServiceFragmentBinding) getBinding()).rlCloud.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The rlCloud row passes 1.
        startActivity(new Intent(getHostActivity(), ServiceDetailActivity.class)
            .putExtra("SERVICE_INFO", 1));
      }
    });
    ((ServiceFragmentBinding) getBinding()).rlCharge.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The rlCharge row passes 2.
        startActivity(new Intent(getHostActivity(), ServiceDetailActivity.class)
            .putExtra("SERVICE_INFO", 2));
      }
    });
  }

  public static final class Companion {
    private Companion() {
    }

    public final ServiceFragment create() {
      return new ServiceFragment();
    }
  }
}
