/*
 * Inherits LauncherActivity's splash-then-launch behaviour unchanged, under a second activity
 * class.
 */
package com.landatro.game.ddz;

public class JumpActivity extends LauncherActivity {
}
