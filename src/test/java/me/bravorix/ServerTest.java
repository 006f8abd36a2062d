package me.bravorix;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.bravorix.server.StubServer;

/** Tests of the app against the stand-in server, started afresh for each test on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected StubServer server;

	@Before
	public void startServer() throws IOException {
		server = StubServer.start(0);
		System.setProperty("me.bravorix.server", server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}
}
