/*
 * Wraps the measurement SDK behind the AnalyticsClient interface. getInstance builds one shared
 * instance under a lock, and for the default app subscribes to data-collection changes that switch
 * collection on the SDK. Each write method checks its inputs with AnalyticsConnectorUtils and
 * returns quietly on the first failed check. Read methods pass their arguments to the SDK and
 * return its results, converting bundles where needed.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import eventbus.EventSubscriber;
import events.DataCollectionChange;
import measurement.MeasurementSdk;

/**
 * Process-wide singleton built lazily by getInstance; all calls go straight to the measurement SDK
 * after the AnalyticsConnectorUtils checks.
 */
public class AnalyticsConnectorImpl implements AnalyticsClient {

  /**
   * volatile lets threads that read the field outside the lock see a fully built instance in the
   * double-checked getInstance.
   */
  private static volatile AnalyticsClient instance;

  /**
   * Package-private, so the subscription handler can reach it through a cast of the shared
   * instance. Every call in this class is forwarded to this object.
   */
  final MeasurementSdk measurement;

  /**
   * A null measurement throws here, so the field is never null once an instance exists.
   */
  AnalyticsConnectorImpl(MeasurementSdk measurement) {
    Preconditions.checkNotNull(measurement);
    this.measurement = measurement;
    // Created but never used
    new ConcurrentHashMap<>();
  }

  /**
   * The argument checks run on every call, even after the instance exists. Only the first
   * successful call's app and context shape the instance; later arguments are checked and then
   * ignored.
   */
  public static AnalyticsClient getInstance(
      FirebaseApp firebaseApp,
      Context context,
      EventSubscriber subscriber) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    // The first null check skips the lock once the instance is built. The second check, inside the
    // lock, stops two racing threads from each creating one.
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        if (instance == null) {
          // The capacity of 1 matches the single flag that may be put in the bundle.
          Bundle bundle = new Bundle(1);
          // Only when firebaseApp.isDefaultApp() holds does the instance follow data-collection
          // changes and receive the default-enabled flag; otherwise the bundle stays empty.
          if (firebaseApp.isDefaultApp()) {
            // Runnable::run runs the handler on whichever thread delivers the event. The handler
            // takes the same class lock, so an event that fires during construction waits until
            // instance is assigned and the null check can pass.
            subscriber.subscribe(
                DataCollectionChange.class,
                Runnable::run,
                event -> {
                  // The payload is cast without a check, because the subscription is only for
                  // DataCollectionChange.
                  boolean enabled = ((DataCollectionChange) event.getPayload()).enabled;
                  synchronized (AnalyticsConnectorImpl.class) {
                    ((AnalyticsConnectorImpl) Preconditions.checkNotNull(instance))
                        .measurement.setDataCollectionEnabled(enabled);
                  }
                });
            bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }
          // The bundle built above, either empty or holding the one flag, is the only setting
          // passed to the client here.
          instance =
              new AnalyticsConnectorImpl(
                  MeasurementClient.getInstance(
                          context,
                          null,
                          null,
                          null,
                          bundle)
                      .getMeasurementService());
        }
      }
    }
    return instance;
  }

  @Override
  public Map<String, Object> getUserProperties(boolean includeInternal) {
    return measurement.getUserProperties(null, null, includeInternal);
  }

  @Override
  public void setConditionalProperty(ConditionalProperty conditionalUserProperty) {
    // Properties that fail the AnalyticsConnectorUtils.isValidConditionalProperty check are dropped
    // silently, with no error to the caller.
    if (!AnalyticsConnectorUtils.isValidConditionalProperty(conditionalUserProperty)) {
      return;
    }
    measurement.setConditionalUserProperty(AnalyticsConnectorUtils.toBundle(conditionalUserProperty));
  }

  @Override
  public List<ConditionalProperty> getConditionalUserProperties(
      String origin, String prefix) {
    // Each bundle from the SDK is converted in order, and an empty list gives an empty result.
    List<Bundle> conditionalProperties =
        measurement.getConditionalUserProperties(origin, prefix);
    List<ConditionalProperty> result = new ArrayList<>();
    for (Bundle bundle : conditionalProperties) {
      result.add(
          AnalyticsConnectorUtils.fromBundle(bundle));
    }
    return result;
  }

  @Override
  public void clearConditionalUserProperty(
      String name, String clearEventName, Bundle clearEventParams) {
    // The first argument is the property's name; a null clear-event name skips validation, a
    // non-null one must pass AnalyticsConnectorUtils.isValidEventName with clearEventParams.
    if (clearEventName != null
        && !AnalyticsConnectorUtils.isValidEventName(clearEventName, clearEventParams)) {
      return;
    }
    measurement.clearConditionalUserProperty(name, clearEventName, clearEventParams);
  }

  @Override
  public void setUserProperty(
      String origin, String name, Object value) {
    // An origin failing AnalyticsConnectorUtils.isOriginUsable, or an origin/name pair failing
    // AnalyticsConnectorUtils.isValidUserPropertyName, drops the property silently.
    if (!AnalyticsConnectorUtils.isOriginUsable(origin)) {
      return;
    }
    if (!AnalyticsConnectorUtils.isValidUserPropertyName(origin, name)) {
      return;
    }
    measurement.setUserProperty(origin, name, value);
  }

  @Override
  public void logEvent(String origin, String name, Bundle params) {
    // A null params is swapped for an empty Bundle, so the checks and markWithOrigin below always
    // get a non-null bundle.
    if (params == null) {
      params = new Bundle();
    }
    // The checks run in order: origin, then event name with its params, then param names. The
    // first failure drops the event without logging it.
    if (!AnalyticsConnectorUtils.isOriginUsable(origin)) {
      return;
    }
    if (!AnalyticsConnectorUtils.isValidEventName(name, params)) {
      return;
    }
    if (!AnalyticsConnectorUtils.hasValidParamNames(origin, name, params)) {
      return;
    }
    // markWithOrigin is applied to the same params object that is logged next, after all checks
    // have passed.
    AnalyticsConnectorUtils.markWithOrigin(
        origin, name, params);
    measurement.logEvent(origin, name, params);
  }

  @Override
  public int getMaxUserProperties(String origin) {
    return measurement.getMaxUserProperties(origin);
  }

}
