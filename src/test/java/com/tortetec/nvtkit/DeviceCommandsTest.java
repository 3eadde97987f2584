/*
 * Checks two pieces: DeviceCommands.parseResult, which gives null for absent, non-device,
 * unfinished or status-less replies and otherwise returns the status and one map per File element;
 * and Util.isContainExactWord, which matches only where no letter or digit borders the word.
 */
package com.tortetec.nvtkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tortetec.util.ParseResult;
import com.tortetec.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply parser and the word match that the kit's checks rest on. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandsTest {

    @Test
    public void parserRejectsMissingBrokenAndStatuslessReplies() {
        assertNull(DeviceCommands.parseResult(null));
        assertNull(DeviceCommands.parseResult("<html>404</body>"));
        // Cut off before the closing tags, so the reply is rejected even though a status value is
        // present.
        assertNull(DeviceCommands.parseResult("<Function><Cmd>3016</Cmd><Status>0"));
        assertNull(DeviceCommands.parseResult("<Function><Cmd>3016</Cmd></Function>"));
        // A failing status of -1 is still parsed, with its file rows kept.
        ParseResult r = DeviceCommands.parseResult("<Function><Cmd>3015</Cmd><Status>-1</Status>"
                + "<File><NAME>a.MP4</NAME></File><File><NAME>b.JPG</NAME></File></Function>");
        assertEquals("-1", r.getStatus());
        assertEquals("b.JPG", r.getList().get(1).get("NAME"));
    }

    @Test
    public void exactWordNeedsNoLetterOrDigitAround() {
        assertTrue(Util.isContainExactWord("<Status>-22</Status>", "-22"));
        // The trailing 0 borders -22 with a digit, so this is no match.
        assertFalse(Util.isContainExactWord("<Status>-220</Status>", "-22"));
        assertTrue(Util.isContainExactWord("http://127.0.0.1/A.JPG", "http"));
        // The s after "http" is a letter, so "https" does not count.
        assertFalse(Util.isContainExactWord("https://127.0.0.1/A.JPG", "http"));
    }
}
