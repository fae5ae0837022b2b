/*
 * Receives activity lifecycle callbacks and turns each into a hook task handed to TaskDispatcher,
 * with an integer code per event. Stopped, resumed, destroyed, created and save-state events
 * either run at once or are scheduled, depending on settings.runImmediately. Started, paused,
 * attach and detach events are always submitted. As a ViewScanner, it finds an activity's content
 * view and collects WebViews under it, using the filter, limit and exclusions from settings.
 * isTargetActivity lets hooks check an activity against the configured class.
 */
package ads.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class ActivityLifecycleTracker extends ViewScanner implements ActivityLifecycleListener
{
    public static final String LOG_TAG;
    public static final String LOG_TAG_SECONDARY;
    public RevenueCallback adConfig;
    /**
     * Null means no activity ever matches in isTargetActivity.
     */
    public Class targetActivityClass;
    public boolean activityCreated;
    public boolean activityStarted;
    public boolean activityResumed;
    public boolean activityPaused;
    /**
     * Must be set before created, resumed, stopped, destroyed or save-state callbacks arrive,
     * since each of those reads runImmediately from it.
     */
    public TrackerSettings settings;
    
    static {
        LOG_TAG = StringFog.decrypt("", "");
        LOG_TAG_SECONDARY = StringFog.decrypt("", "");
    }
    
    public ActivityLifecycleTracker(final ClassIndex classIndex) {
        super(classIndex);
    }
    
    // Matches the exact class or any subclass, depending on the settings.
    public static boolean isTargetActivity(final ActivityLifecycleTracker activityLifecycleTracker, final Activity activity) {
        final Class<?> class1 = activity.getClass();
        final Class targetActivityClass = activityLifecycleTracker.targetActivityClass;
        // A null target returns false before settings is read. Otherwise, with exactMatch false,
        // an instance of a subclass of the target matches too.
        return targetActivityClass != null && (activityLifecycleTracker.settings.exactMatch ? targetActivityClass.equals(class1) : targetActivityClass.isAssignableFrom(class1));
    }
    
    @Override
    public final View findContentView(final Object o) {
        // android.R.id.content is the parent of the views the activity set as its content, so
        // scanning starts below the window decor.
        return ((Activity)o).findViewById(android.R.id.content);
    }
    
    @Override
    public final ScanMetadata createMetadata() {
        // A new ScanMetadata is built on each call, so scans do not share metadata objects.
        return new ScanMetadata(1);
    }
    
    @Override
    public final WebViewCallback getLifecycleListener() {
        // The tracker itself serves as the callback the scanner reports to.
        return this;
    }
    
    @Override
    public final void onActivityAttach(final Activity activity) {
        // Code 5 marks attach. Like start, pause and detach, it ignores runImmediately and always
        // goes through submit.
        TaskDispatcher.submit(new ActivityHook(this, activity, 5));
    }
    
    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        // Code 1 marks creation and code 0 marks save-state. Both carry the bundle into the hook.
        final ActivityBundleHook bundleHook = new ActivityBundleHook(this, activity, bundle, 1);
        // runImmediately picks execute over schedule. The same choice is made for destroy, resume,
        // save-state and stop.
        if (this.settings.runImmediately) {
            TaskDispatcher.execute(bundleHook);
        }
        else {
            TaskDispatcher.schedule(bundleHook);
        }
    }
    
    @Override
    public final void onActivityDestroyed(final Activity activity) {
        // Code 6 marks destroy.
        final ActivityHook activityHook = new ActivityHook(this, activity, 6);
        if (this.settings.runImmediately) {
            TaskDispatcher.execute(activityHook);
        }
        else {
            TaskDispatcher.schedule(activityHook);
        }
    }
    
    @Override
    public final void onActivityDetach(final Activity activity) {
        // Code 4 marks detach.
        TaskDispatcher.submit(new ActivityHook(this, activity, 4));
    }
    
    @Override
    public final void onActivityPaused(final Activity activity) {
        // Code 1 marks pause for ActivityHook; it is separate from the bundle hook's code 1.
        TaskDispatcher.submit(new ActivityHook(this, activity, 1));
    }
    
    @Override
    public final void onActivityResumed(final Activity activity) {
        // Code 2 marks resume.
        final ActivityHook activityHook = new ActivityHook(this, activity, 2);
        if (this.settings.runImmediately) {
            TaskDispatcher.execute(activityHook);
        }
        else {
            TaskDispatcher.schedule(activityHook);
        }
    }
    
    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
        final ActivityBundleHook bundleHook = new ActivityBundleHook(this, activity, bundle, 0);
        if (this.settings.runImmediately) {
            TaskDispatcher.execute(bundleHook);
        }
        else {
            TaskDispatcher.schedule(bundleHook);
        }
    }
    
    @Override
    public final void onActivityStarted(final Activity activity) {
        // Code 3 marks start.
        TaskDispatcher.submit(new ActivityHook(this, activity, 3));
    }
    
    @Override
    public final void onActivityStopped(final Activity activity) {
        // Code 0 marks stop.
        final ActivityHook activityHook = new ActivityHook(this, activity, 0);
        if (this.settings.runImmediately) {
            TaskDispatcher.execute(activityHook);
        }
        else {
            TaskDispatcher.schedule(activityHook);
        }
    }
    
    @Override
    public final void openBrowser(final Object o, final ArrayList list) {
        // Adds WebView instances found under the activity to the caller's list, honouring the
        // configured filter, count limit and excluded views.
        ViewFinder.findViews((Activity)o, WebView.class, this.settings.viewFilter, this.settings.viewLimit, false, false, null, this.settings.excludedViews, list);
    }
}
