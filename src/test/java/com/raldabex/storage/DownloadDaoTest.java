/*
 * Checks DownloadDao's state handling on a fresh database holding two games, both at state 0.
 * setUp makes Rx io work run at once, clears the DownloadDao and DownloadDbHelper singletons by
 * reflection, and saves the two rows; tearDown resets the Rx hooks. replaceAll with game a
 * installed sets a to 1 and b to 2, and a later empty map leaves both unchanged. updateState with
 * 6 on b leaves a at 0 and puts b in queryActiveMap.
 */
package com.raldabex.storage;

import android.content.Context;

import com.raldabex.module.common.GameBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * DownloadDao's game states (1 installed, 2 downloaded, 6 upgrade): replaceAll marks the given installed games and
 * every other row 2, an empty map changes nothing; updateState sets one package's state. The io work runs inline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadDaoTest {

    private DownloadDao dao;

    @Before
    public void setUp() throws Exception {
        // Swaps the io scheduler for an immediate one, so each DAO write finishes before the next
        // line reads the table.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        // Nulling both singletons makes getInstance build a new helper and DAO for this test's
        // application instead of reusing one from an earlier test.
        clearStatic(DownloadDao.class, "instance");
        clearStatic(DownloadDbHelper.class, "instance");
        Context context = RuntimeEnvironment.getApplication();
        dao = DownloadDao.getInstance(context);
        dao.saveInfo(game("1", "com.a.shunwan", 0));
        dao.saveInfo(game("2", "com.b.shunwan", 0));
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /**
     * Writes null into a static field by reflection; setAccessible lets the write go through
     * whatever the field's access.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static GameBaseInfo game(String id, String pkg, int state) {
        GameBaseInfo info = new GameBaseInfo();
        info.setGameId(id);
        info.setGamePackage(pkg);
        info.setState(state);
        return info;
    }

    /**
     * Maps each package from queryAll to its state; if a package appeared twice, the later row's
     * state would win.
     */
    private Map<String, Integer> states() {
        Map<String, Integer> states = new HashMap<>();
        for (GameBaseInfo info : dao.queryAll()) {
            states.put(info.getGamePackage(), info.getState());
        }
        return states;
    }

    @Test
    public void replaceAllMarksTheInstalledGamesAndTheRestDownloaded() {
        HashMap<String, GameBaseInfo> installed = new HashMap<>();
        installed.put("com.a.shunwan", game("1", "com.a.shunwan", 1));
        dao.replaceAll(installed);
        assertEquals(Integer.valueOf(1), states().get("com.a.shunwan"));
        assertEquals(Integer.valueOf(2), states().get("com.b.shunwan"));

        dao.replaceAll(new HashMap<String, GameBaseInfo>());
        assertEquals(Integer.valueOf(1), states().get("com.a.shunwan"));
        assertEquals(Integer.valueOf(2), states().get("com.b.shunwan"));
    }

    @Test
    public void updateStateSetsOnePackagesState() {
        dao.updateState("com.b.shunwan", 6);
        assertEquals(Integer.valueOf(0), states().get("com.a.shunwan"));
        // After updateState, b's row with state 6 is found in queryActiveMap by its package.
        assertTrue(dao.queryActiveMap().containsKey("com.b.shunwan"));
    }
}
