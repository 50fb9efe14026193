package app.ui.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TwoDigitFormatterTest {

    @Test
    public void padsToTwoDigits() {
        assertEquals("05", TwoDigitFormatter.INSTANCE.format(5));
        assertEquals("42", TwoDigitFormatter.INSTANCE.format(42));
    }
}
