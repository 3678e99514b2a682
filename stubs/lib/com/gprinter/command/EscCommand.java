/*
 * Stand-in for the Gprinter SDK's command builder (com.gprinter.command, not served by any
 * registry here). It builds real ESC/POS receipt-printer commands, as defined by the public
 * ESC/POS command set; the printer they are sent to is a device outside this stand-in.
 */
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {

    private static final byte ESC = 0x1B;
    private static final byte DLE = 0x10;
    private static final byte EOT = 0x04;
    private static final byte LF = 0x0A;

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1);

        private final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    public enum FONT {
        FONTA(0);

        private final int value;

        FONT(int value) {
            this.value = value;
        }
    }

    public enum ENABLE {
        OFF, ON
    }

    private final Vector<Byte> command = new Vector<>();

    /**
     * ESC @: clears the print buffer and resets the print modes.
     */
    public void addInitializePrinter() {
        add(ESC, (byte) '@');
    }

    /**
     * ESC a n: n = 0 left, 1 centre.
     */
    public void addSelectJustification(JUSTIFICATION justification) {
        add(ESC, (byte) 'a', (byte) justification.value);
    }

    /**
     * ESC ! n: bit 0 font (0 = font A), bit 3 emphasized, bit 4 double height, bit 5 double width,
     * bit 7 underline.
     */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        int n = font.value;
        if (emphasized == ENABLE.ON) {
            n |= 0x08;
        }
        if (doubleHeight == ENABLE.ON) {
            n |= 0x10;
        }
        if (doubleWidth == ENABLE.ON) {
            n |= 0x20;
        }
        if (underline == ENABLE.ON) {
            n |= 0x80;
        }
        add(ESC, (byte) '!', (byte) n);
    }

    /**
     * The text in GB2312, the character set of Chinese receipt printers.
     */
    public void addText(String text) {
        addText(text, "GB2312");
    }

    public void addText(String text, String charsetName) {
        add(text.getBytes(Charset.forName(charsetName)));
    }

    /**
     * LF: prints the buffer and feeds one line.
     */
    public void addPrintAndLineFeed() {
        add(LF);
    }

    /**
     * ESC d n: prints the buffer and feeds n lines.
     */
    public void addPrintAndFeedLines(byte n) {
        add(ESC, (byte) 'd', n);
    }

    /**
     * DLE EOT 2: asks the printer for its offline status (cover, paper, error), the status query
     * this app uses for ESC printers.
     */
    public void addQueryPrinterStatus() {
        add(DLE, EOT, (byte) 2);
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    private void add(byte... bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }
}
