/*
 * Stand-in for the droidfix hot-fix marker class io.github.bunnyblue.droidfix.AntilazyLoad (not served by any
 * registry). The app's classes only name it as a class literal behind an if (Boolean.FALSE) guard.
 */
package io.github.bunnyblue.droidfix;

public class AntilazyLoad {
}
