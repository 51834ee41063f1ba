/*
 * Checks that generated layout bindings and animation ids resolve against the app's resources
 * under Robolectric: one test inflates a binding and checks its view types, and the other loads an
 * animation by its numeric id.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;

import app.res.AnimRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void contactUsBindingInflatesItsLayoutUnderTheAppResources() {
        // Inflating from the application context with no parent gives the binding's root and its
        // child fields directly.
        ActivityContactusBinding binding =
                ActivityContactusBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertTrue(binding.getRoot() instanceof ScrollView);
        assertTrue(binding.tvImg instanceof ImageView);
    }

    @Test
    public void animIdsHeldAsNumbersStillNameAnimations() {
        // the tables hold anim at type 0x01 and attr at 0x04; aapt 1 builds the opposite
        assertNotNull(AnimationUtils.loadAnimation(RuntimeEnvironment.getApplication(), AnimRes.img_animation));
    }
}
