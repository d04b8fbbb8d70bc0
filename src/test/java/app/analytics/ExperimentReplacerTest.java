/*
 * Checks that ExperimentReplacer replaces the set of experiments stored as conditional user
 * properties of the analytics client under one origin. Each test gets a client whose event
 * subscriber ignores every subscription, and a replacer that starts from an empty store.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.analytics2.AnalyticsClient;
import app.analytics2.AnalyticsConnectorImpl;
import eventbus.EventHandler;
import eventbus.EventSubscriber;

@RunWith(RobolectricTestRunner.class)
public class ExperimentReplacerTest {
    private static final String ORIGIN = "frc";

    private AnalyticsClient client;
    private ExperimentReplacer replacer;

    @Before
    public void setUp() throws ExperimentException {
        Context context = RuntimeEnvironment.getApplication();
        EventSubscriber subscriber = new EventSubscriber() {
            @Override
            public <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
            }
        };
        client = AnalyticsConnectorImpl.getInstance(FirebaseApp.getInstance(), context, subscriber);
        replacer = new ExperimentReplacer(context, () -> client, ORIGIN);
        // Clearing first keeps experiments stored by an earlier test out of the assertions.
        replacer.clearAll();
    }

    /**
     * Builds one experiment entry with the two keys the replacer reads.
     */
    private static Map<String, String> experiment(String id, String variant) {
        Map<String, String> map = new HashMap<>();
        map.put("experimentId", id);
        map.put("variantId", variant);
        return map;
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        // Names come in the order the client returns them, so the assertions also fix that order.
        for (AnalyticsClient.ConditionalProperty property : client.getConditionalUserProperties(ORIGIN, "")) {
            names.add(property.name);
        }
        return names;
    }

    @Test
    public void replacingExperimentsChangesTheStoredProperties() throws ExperimentException {
        replacer.replaceExperiments(Arrays.asList(experiment("exp_a", "1"), experiment("exp_b", "2")));
        assertEquals(Arrays.asList("exp_a", "exp_b"), storedNames());

        // exp_b is in both lists, exp_a only in the first and exp_c only in the second. The store
        // must end with exp_b and exp_c, exp_c's variant must be set as a user property, and
        // exp_a's property must be gone.
        replacer.replaceExperiments(Arrays.asList(experiment("exp_b", "2"), experiment("exp_c", "3")));
        assertEquals(Arrays.asList("exp_b", "exp_c"), storedNames());
        assertEquals("3", client.getUserProperties(false).get("exp_c"));
        assertEquals(null, client.getUserProperties(false).get("exp_a"));
    }

    @Test
    public void anExperimentWithoutVariantRejectsTheWholeList() throws ExperimentException {
        replacer.replaceExperiments(Arrays.asList(experiment("exp_a", "1")));
        Map<String, String> broken = new HashMap<>();
        broken.put("experimentId", "exp_z");

        // The call fails as a whole even though its first entry is valid, and exp_b is not stored,
        // so the list is checked before the store changes.
        assertThrows(ExperimentException.class,
                () -> replacer.replaceExperiments(Arrays.asList(experiment("exp_b", "2"), broken)));
        assertEquals(Arrays.asList("exp_a"), storedNames());
    }
}
