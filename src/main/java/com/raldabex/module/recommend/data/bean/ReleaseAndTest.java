package com.raldabex.module.recommend.data.bean;

/**
 * Common parent of GameServerInfo and GameTestInfo; nothing reads a field of either.
 */
public class ReleaseAndTest {
}
