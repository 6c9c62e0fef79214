package com.aldaza.onepiece;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.aldaza.onepiece.user.StratType_UI;

import org.junit.Test;

public class LaunchTest extends Steps {
	@Test
	public void launcherOpensTheStartPage() {
		Activity start = next(launch(Loading_UI.class));
		assertTrue(start instanceof StratType_UI);
	}
}
