/*
 * Tests the Bible reader, pagebiblia: opening a book, switching chapters and marking one as read.
 * It also covers larger text and verse sharing as premium actions, and reopening a book at its
 * last chapter read. open waits for the asynchronous chapter load before returning. text and
 * cellColor dig into customlistview item panels to get a verse's text and a chapter cell's
 * background. The test subscribes partway through, so unpaidStore clears the static billing state
 * afterwards.
 */
package br.com.as2.mensagensbiblicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.BillingClientWrapper;

import b4a.example3.customlistview;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PageBibliaTest {
    @After
    public void unpaidStore() {
        BillingClientWrapper.testCatalogue();
        BillingClientWrapper.testPurchases();
    }

    static pagebiblia open(String button, String book) throws Exception {
        pagemain main = App.page("Page_Main");
        App.click(App.find(main._root.getObject(), button));
        pagebiblia page = App.page("Page_Biblia");
        assertSame(page, App.shown());
        // Loading is asynchronous, so the helper waits until three chapter cells exist and the
        // title names the book, then idles once more so that any posted work finishes.
        App.until(() -> page._clvchapters._getsize() == 3 && page._lbtitulo.getText().startsWith(book));
        App.idle();
        return page;
    }

    static CharSequence text(customlistview clv, int index) {
        // Each verse item's panel has the verse label as its first child.
        return ((TextView) ((ViewGroup) clv._getpanel(index).getObject()).getChildAt(0)).getText();
    }

    static int cellColor(pagebiblia page, int index) {
        // A chapter cell nests two panels, and the label inside carries the background whose
        // colour marks a chapter as read.
        View label = ((ViewGroup) ((ViewGroup) page._clvchapters._getpanel(index).getObject()).getChildAt(0)).getChildAt(0);
        return ((ColorDrawable) label.getBackground()).getColor();
    }

    @Test
    public void readsMarksAndSharesVerses() throws Exception {
        App.start(true);
        pagebiblia page = open("btnmenu1", "Salmos");
        assertEquals("Salmos 1", page._lbtitulo.getText());
        assertEquals(4, page._clvverses._getsize());
        Spanned verse = (Spanned) text(page._clvverses, 0);
        assertTrue(verse.toString().startsWith("1\nFeliz é quem"));
        // The verse number at the start is bold: the span over the first character has the bold
        // style.
        assertEquals(Typeface.BOLD, verse.getSpans(0, 1, StyleSpan.class)[0].getStyle());

        App.clickItem(page._clvchapters, "2");
        assertEquals("Salmos 2", page._lbtitulo.getText());
        assertTrue(text(page._clvverses, 0).toString().startsWith("1\nPor que as nações"));
        App.click(page._btncheck.getObject());
        assertEquals("Capítulo lido", page._btncheck.getText());
        // The read mark is stored under a key made of the book abbreviation and the chapter, with
        // book number 230 as its value.
        assertEquals(230, App.mp()._kvs_cap._get("Sl-2"));

        // Another book opens at its own first chapter, unmarked, and bigger text keeps that chapter.
        App.click(App.find(page._root.getObject(), "btnhome"));
        // The same page instance is reused; only its content changes.
        open("btnmenu2", "Provérbios");
        assertEquals("Provérbios 1", page._lbtitulo.getText());
        assertEquals("Marcar capítulo como lido", page._btncheck.getText());

        // Premium actions offer the subscription, whose page "Atualizar agora" opens.
        App.click(App.find(page._root.getObject(), "btnfonte2"));
        assertEquals("Aumentar texto", Shadows.shadowOf(App.dialog()).getTitle().toString());
        App.answer(DialogInterface.BUTTON_POSITIVE);
        assertSame(App.page("Page_Assina3"), App.shown());
        App.back();
        assertSame(page, App.shown());
        // Tapping a verse is also a premium action and raises a prompt; the negative answer stays
        // on the chapter.
        App.clickItem(page._clvverses, "princípio do saber");
        App.answer(DialogInterface.BUTTON_NEGATIVE);
        assertSame(page, App.shown());

        // A subscriber (restored, after the restart) gets bigger text and shares a verse to the story.
        App.click(App.find(page._root.getObject(), "btnhome"));
        // subscribe restarts the app, so the page is fetched again through open.
        PageAssina3Test.subscribe();
        page = open("btnmenu2", "Provérbios");
        App.click(App.find(page._root.getObject(), "btnfonte2"));
        // One press raises the font size to 17.
        assertEquals(17, page._font_size);
        assertTrue(text(page._clvverses, 0).toString().startsWith("1\nProvérbios de Salomão"));
        // A click made directly on the container of verse item 3, rather than through clickItem,
        // leaves the page unchanged.
        App.click((View) page._clvverses._getpanel(3).getObject().getParent());
        assertSame(page, App.shown());
        App.clickItem(page._clvverses, "princípio do saber");
        // For a subscriber, a verse tap opens the story page with the verse text and its reference
        // in book chapter:verse form.
        pagestory story = App.page("Page_Story");
        assertSame(story, App.shown());
        assertEquals("O temor do Senhor é o princípio do saber.\n", story._lbtxtmotiva.getText());
        assertEquals("Provérbios 1:3", story._lbtxtautor.getText());

        // Closing the story returns to the chapter as it was left; the last chapter read of a book
        // reopens, marked, and its cell is grey.
        App.click(App.find(story._rootview.getObject(), "btnfechar2"));
        assertSame(page, App.shown());
        assertEquals("Provérbios 1", page._lbtitulo.getText());
        App.click(App.find(page._root.getObject(), "btnhome"));
        open("btnmenu1", "Salmos");
        // The read mark set before the restart survives it: Psalms reopens at chapter 2, still
        // marked as read.
        assertEquals("Salmos 2", page._lbtitulo.getText());
        assertEquals("Capítulo lido", page._btncheck.getText());
        // Cell 1 is chapter 2, grey because it was read; cell 0 is chapter 1 and keeps the primary
        // colour.
        assertEquals(Colors.Gray, cellColor(page, 1));
        assertEquals(App.mp()._primarycolor, cellColor(page, 0));
    }
}
