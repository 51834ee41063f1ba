/*
 * Operations on the hosting refresh layout: animating or resetting the spinner, setting state
 * offsets, registering a header, running an animator, reaching the RefreshLayout and setting
 * footer state. Five of the seven return the kernel, so calls can be chained.
 */
package refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {

    ValueAnimator animateSpinner(int endState);

    RefreshKernel setStateOffset(int stateOffset, boolean isRefreshState);

    RefreshKernel setRefreshHeader(RefreshHeader header, int stateOffset);

    RefreshKernel resetSpinner();

    RefreshKernel startAnimator(Animator anim, boolean resetTep);

    RefreshLayout getRefreshLayout();

    RefreshKernel setRefreshFooter(RefreshState state);
}
