/*
 * Pairs a CountDownLatch with an optional Crashlytics sessions subscriber that can be set after
 * construction.
 */
package app.session

import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import java.util.concurrent.CountDownLatch

data class Dependency(
    val latch: CountDownLatch,
    var subscriber: CrashlyticsAppQualitySessionsSubscriber? = null
)
