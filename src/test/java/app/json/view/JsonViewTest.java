/*
 * Checks that JsonViewBuilder.buildViews turns a JSON description into views inside a parent
 * FrameLayout. The first test covers nested layouts with their attributes, text styling, layout
 * weight and a remote image. The second covers tables, whose header row comes from the column
 * format and whose data rows come from the table data.
 */
package app.json.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Ui.await;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class JsonViewTest {
    @Rule
    public final TestRule server = Ui.server();
    /**
     * JUnit creates a new instance for each test, so every test builds into its own empty parent.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void nodesBecomeNestedViewsWithTheirTextLayoutAndImage() throws Exception {
        // org.json accepts the single-quoted strings. The root has no Type, and its one node
        // becomes the parent's only child.
        JsonViewBuilder.buildViews(new JSONObject("{'Nodes':[{'Type':'LinearLayout','orientation':'vertical',"
                + "'gravity':'center','weightSum':'2','Nodes':[{'Type':'Unknown'},"
                + "{'Type':'TextView','text':'مرحبا','textSize':'20px','textColor':'#FF0000','gravity':'right|center_vertical','textStyle':'bold'},"
                + "{'Type':'LinearLayout','layout_weight':'1'},"
                + "{'Type':'ImageView','src':'http://localhost:18765/img/news_1_b.png'}]}]}"), parent);

        assertEquals(1, parent.getChildCount());
        LinearLayout layout = (LinearLayout) parent.getChildAt(0);
        assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
        assertEquals(Gravity.CENTER, layout.getGravity());
        assertEquals(2f, layout.getWeightSum(), 0);
        // Four child nodes give three views: the Unknown type builds nothing, and the rest keep
        // their order.
        assertEquals(3, layout.getChildCount());
        TextView text = (TextView) layout.getChildAt(0);
        assertEquals("مرحبا", text.getText().toString());
        // 20px is taken as pixels, and getTextSize reports pixels, so it returns 20.
        assertEquals(20f, text.getTextSize(), 0);
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, text.getGravity());
        assertTrue((text.getTypeface().getStyle() & Typeface.BOLD) != 0);
        assertEquals(1f, ((LinearLayout.LayoutParams) layout.getChildAt(1).getLayoutParams()).weight, 0);
        // The server's 120 x 60 picture is drawn into the image node.
        ImageView image = (ImageView) layout.getChildAt(2);
        // The image loads asynchronously from the test server, so the test waits for a bitmap 120
        // pixels wide.
        await(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120);
    }

    @Test
    public void tableCellsTakeTheirTextFromColumnFormatAndFromCellObjects() throws Exception {
        // COL_FORMAT gives each column a weight and header text. Each TABLE_DATA object gives a
        // row, whose F0 and F1 keys fill columns 0 and 1.
        JsonViewBuilder.buildViews(new JSONObject("{'Type':'Table','TABLE_FORMAT':{'BG_COLOR':'#000000','BORDER_WIDTH':1,"
                + "'H_BG_COLOR':'#1565C0','H_TXT_COLOR':'#FFFFFF','R_O_BG_COLOR':'#FFFFFF','R_E_BG_COLOR':'#EEEEEE',"
                + "'R_TXT_COLOR':'#212121','H_MIN_HEIGHT':40,'R_MIN_HEIGHT':36,'H_TXT_SIZE':15,'R_TXT_SIZE':14,"
                + "'CELL_GRAVITY':'c','H_CELL_PADDING':'4','R_CELL_PADDING':'4'},"
                + "'COL_FORMAT':[{'weight':1,'text':'المادة'},{'weight':2,'text':'الدرجة'}],"
                + "'TABLE_DATA':[{'F0':'الرياضيات','F1':{'text':'18','textColor':'#00FF00'}}]}"), parent);

        TableLayout table = (TableLayout) parent.getChildAt(0);
        // One header row plus one data row.
        assertEquals(2, table.getChildCount());
        TableRow head = (TableRow) table.getChildAt(0), row = (TableRow) table.getChildAt(1);
        assertEquals("الدرجة", ((TextView) head.getChildAt(1)).getText().toString());
        assertEquals("الرياضيات", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("18", ((TextView) row.getChildAt(1)).getText().toString());
        // A cell given as an object takes both its text and its textColor from it; #00FF00 equals
        // Color.GREEN.
        assertEquals(Color.GREEN, ((TextView) row.getChildAt(1)).getCurrentTextColor());
    }
}
