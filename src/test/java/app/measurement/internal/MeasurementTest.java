/*
 * Checks the measurement classes through the tasks built on them. Attributes that are set and then
 * flushed give each app its own stable instance id. An app never stored gives null and logs an
 * error. A connected-service task hands its component to the client.
 */
package app.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;
import android.util.Log;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {

    private final MeasurementManager manager = new MeasurementManager();
    private final AppMetadata first = new AppMetadata("com.example.first");
    private final AppMetadata second = new AppMetadata("com.example.second");

    /**
     * Each call builds a fresh task and runs it at once, all on the one shared manager.
     */
    private void set(AppMetadata app, String name, Object value) {
        new SequencedTask(new WorkerService(manager), new UserAttribute(name, value), app).run();
    }

    private Object instanceId(AppMetadata app) {
        return new AppInstanceIdCallable(manager, app).call();
    }

    @Test
    public void flushedAttributesGiveEachAppItsOwnLastingId() {
        set(first, "plan", "free");
        set(first, "plan", "paid");
        set(second, "level", 3);
        // Before the flush the attributes are only pending, so no AppInfo and no id exist yet.
        assertNull(instanceId(first));

        new DeferredFlushTask(new FlushController(manager), false).run();
        Object id = instanceId(first);
        assertNotNull(id);
        // The same call twice gives the same id, because AppInfo is made only once per app.
        assertEquals(id, instanceId(first));
        assertNotEquals(id, instanceId(second));
        // Last write wins within the batch: plan was set to free and then to paid.
        assertEquals(Map.of("plan", "paid"), manager.getAppInfo(first).attributes);
        assertEquals(Map.of("level", 3), manager.getAppInfo(second).attributes);
    }

    @Test
    public void unknownAppGivesNullAndLogsAnError() {
        assertNull(instanceId(first));
        // ShadowLog captures android.util.Log calls; the newest entry must be the error for the
        // app that was never stored.
        ShadowLog.LogItem item = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.ERROR, item.type);
        assertEquals("App info was null when attempting to get app instance id", item.msg);
    }

    @Test
    public void serviceConnectedTaskHandsTheComponentToTheClient() {
        ClientConnection connection = new ClientConnection(new ServiceClient());
        ComponentName component = new ComponentName("com.example", "com.example.MeasurementService");
        new ServiceConnectedTask(connection, component).run();
        assertSame(component, connection.client.component);
    }
}
