/*
 * Checks the reading screens reached from the instructions and tips screens. Each button starts
 * ContentReaderActivity or ContentReaderFaqsActivity through an intent. open() builds that reader
 * from the started intent as the system would, and the tests compare the title and body as the
 * TextViews render them. The contact button is checked to hand a mail intent to a chooser.
 */
package com.quavivik.detectorhiddendevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.quavivik.detectorhiddendevices.activities.ContentReaderActivity;
import com.quavivik.detectorhiddendevices.activities.ContentReaderFaqsActivity;
import com.quavivik.detectorhiddendevices.activities.InstructionsActivity;
import com.quavivik.detectorhiddendevices.activities.TipsAndTricksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppTest {

    @Test
    public void noteOpensTheReaderWithItsTextRendered() {
        InstructionsActivity instructions = Robolectric.setupActivity(InstructionsActivity.class);
        instructions.findViewById(R.id.noteBtn).performClick();

        // open takes the intent the note button just started, so the reader receives the same
        // extras it would get on a device.
        ContentReaderActivity reader = open(ContentReaderActivity.class);
        assertEquals("Note", text(reader, R.id.titleToolbar));
        assertTrue(text(reader, R.id.descriptionTxt).startsWith("Please note that this app is designed"));
        // No '<' left in the body shows that markup in the text was rendered rather than shown
        // raw.
        assertFalse(text(reader, R.id.descriptionTxt).contains("<"));

        reader.findViewById(R.id.backBtn).performClick();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void faqsShowTheirEntries() {
        InstructionsActivity instructions = Robolectric.setupActivity(InstructionsActivity.class);
        instructions.findViewById(R.id.faqsBtn).performClick();

        ContentReaderFaqsActivity faqs = open(ContentReaderFaqsActivity.class);
        assertEquals("FAQs", text(faqs, R.id.titleToolbar));
        assertTrue(text(faqs, R.id.descriptionTxt).contains("Can the app find every hidden device?"));
    }

    @Test
    public void eachTipOpensTheReaderWithItsTitleAndText() {
        TipsAndTricksActivity tips = Robolectric.setupActivity(TipsAndTricksActivity.class);
        // Each row holds a button id, the title the reader must show, and a phrase its text must
        // contain.
        Object[][] expected = {
                {R.id.bedroomBtn, "Detect on Bedroom", "Smoke detectors"},
                {R.id.outsideBtn, "Detect on Outside", "Streetlights and utility poles"},
                {R.id.bathroomBtn, "Detect on Bathroom", "Showerheads"},
                {R.id.changingRoomBtn, "Detect on Changing Room", "Clothing racks"},
        };
        for (Object[] tip : expected) {
            // Each reader is opened straight after its click, because open takes the next started
            // intent and a later click would add another one.
            tips.findViewById((int) tip[0]).performClick();
            ContentReaderActivity reader = open(ContentReaderActivity.class);
            assertEquals(tip[1], text(reader, R.id.titleToolbar));
            assertTrue(text(reader, R.id.descriptionTxt).contains((String) tip[2]));
        }

        tips.findViewById(R.id.backBtn).performClick();
        assertTrue(tips.isFinishing());
    }

    @Test
    public void contactMailsTheSupportAddress() {
        TipsAndTricksActivity tips = Robolectric.setupActivity(TipsAndTricksActivity.class);
        tips.findViewById(R.id.bathroomBtn).performClick();
        ContentReaderActivity reader = open(ContentReaderActivity.class);

        reader.findViewById(R.id.contactBtn).performClick();
        // The mail goes out through a chooser, so the SENDTO intent checked here is the one inside
        // it, addressed to Config.Email.
        Intent mail = nextChosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:" + Config.Email), mail.getData());
    }

    /**
     * Visible text of a TextView on the given screen, as a plain String for comparison.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
