/*
 * Tests readHtml against a fixed page served over local HTTP. The server starts once before all
 * tests and stops after them, and each test fetches the same page with a different selector. One
 * test checks what the first matching table yields, and the other checks that an unmatched
 * selector throws.
 */
package com.elritia.htmlload.objects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class LoadHTMLSourceTest {
	
	private static HttpServer server;
	private static String url;
	
	@BeforeClass
	public static void serve() throws Exception {
		byte[] page = ("<table><tr><th>Name</th></tr><tr><td>Beta</td><td>s</td><td>B|T</td><td>s</td>"
				+ "<td>XETRA</td><td>1.234,56</td><td>13</td><td>s</td><td></td></tr></table>"
				+ "<table><tr><td>Other</td></tr></table>").getBytes("UTF-8");
		// Port 0 lets the system pick a free port, which is read back below to build url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			// The declared length equals the exact byte count written next.
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
	
	@AfterClass
	public static void stop() {
		server.stop(0);
	}
	
	@Test
	public void readsRowsOfFirstMatch() throws Exception {
		List<String[]> rows = LoadHTMLSource.readHtml(url, "table");
		assertEquals(1, rows.size());
		// The expected row leaves out the cells holding "s" and turns 1.234,56 into 1234.56. The
		// header row and the second table add no rows.
		assertArrayEquals(new String[] {"Beta", "B|T", "XETRA", "1234.56", "13", ""}, rows.get(0));
	}
	
	@Test(expected = IndexOutOfBoundsException.class)
	public void throwsWhenNothingMatches() throws Exception {
		LoadHTMLSource.readHtml(url, "div");
	}
}
