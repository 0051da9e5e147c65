/*
 * Calls the funcoes, dbutils3 and sizetofit helpers directly with main.processBA, after
 * App.start(true) has set up the activity and its database. Date formatting, the insert result and
 * row count, and text fitting are each checked against fixed inputs. label attaches a real
 * TextView to the activity and lays it out, so its size is known before wrapping.
 */
package br.com.as2.mensagensbiblicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The shared helpers the pages rest on: dates, history inserts and text sizing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedHelpersTest {

    @Test
    public void aMissingDateIsEmpty() throws Exception {
        App.start(true);
        assertEquals("", funcoes._formatdateifvalid(main.processBA, null));
        // A year-month-day date comes back as day/month/year.
        assertEquals("05/03/2026", funcoes._formatdateifvalid(main.processBA, "2026-03-05"));
    }

    @Test
    public void insertGivesTheNewRowsIdAndZeroWhenItFails() throws Exception {
        App.start(true);
        Map row = new Map();
        row.Initialize();
        row.Put("tema", "Fé");
        int id = dbutils3._insertmap(main.processBA, App.mp()._sql_ia, "lista", row);
        assertTrue(id > 0);
        // An unknown column makes the insert fail: it returns 0 and adds nothing, so a count of 1
        // also shows that lista started empty.
        row.Put("sem_coluna", 1);
        assertEquals(0, dbutils3._insertmap(main.processBA, App.mp()._sql_ia, "lista", row));
        assertEquals(1L, dbutils3._rowcount(main.processBA, App.mp()._sql_ia, "lista", ""));
    }

    static LabelWrapper label(String text, int width, int height) {
        TextView view = new TextView(App.activity);
        view.setText(text);
        App.activity.addContentView(view, new android.view.ViewGroup.LayoutParams(width, height));
        // Laying the view out gives it real bounds, so getWidth and getHeight report the asked
        // size.
        view.layout(0, 0, width, height);
        return (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), view);
    }

    @Test
    public void sizingEndsAndReachesTheAskedHeight() throws Exception {
        App.start(true);
        // A label with no height for the text at any size: the search still ends.
        TextView view = new TextView(App.activity);
        // A height of 0 leaves no room for the text at any size.
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(200, 0));
        LabelWrapper none = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), view);
        // The search runs on a daemon thread joined for at most 20 seconds, so a search that never
        // ends fails the assertion instead of hanging the run.
        Thread fit = new Thread(() -> {
            try {
                funcoes._fittextsize(main.processBA, none, "O Senhor é meu pastor");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        fit.setDaemon(true);
        fit.start();
        fit.join(20000);
        assertFalse(fit.isAlive());

        // Narrowed to the height of two lines, the label is two lines high.
        String text = "Lâmpada para os meus pés é a tua palavra e luz para o meu caminho";
        LabelWrapper lbl = label(text, 2000, 50);
        // At a 2000 pixel width the verse fits on one line, which gives the one-line height.
        sizetofit._wraptextwidth(main.processBA, lbl, -2.1474836E09F);
        int oneLine = lbl.getHeight();
        // At two-thirds of the width, the measured multiline height must exceed the one-line
        // height.
        lbl.setWidth(lbl.getWidth() * 2 / 3);
        int twoLines = new StringUtils().MeasureMultilineTextHeight((TextView) lbl.getObject(), text);
        assertTrue(twoLines > oneLine);
        // Fitting the width to that height must leave the label exactly that high.
        sizetofit._fitwidthtoheight(main.processBA, lbl, twoLines);
        assertEquals(twoLines, lbl.getHeight());
    }
}
