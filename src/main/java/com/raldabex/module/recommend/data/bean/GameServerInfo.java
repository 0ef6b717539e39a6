/*
 * Adds no members; all its state and behaviour come from ReleaseAndTest.
 */
package com.raldabex.module.recommend.data.bean;

public class GameServerInfo extends ReleaseAndTest {
}
