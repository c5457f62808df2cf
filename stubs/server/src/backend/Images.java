// Stand-in for the app's backend, which can't be had: the images it draws (captcha codes, seeded pictures).
package backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * PNG images drawn with java.awt in headless mode. Digits are drawn as seven-segment strokes, so no font is needed.
 */
class Images {

    /** Segments a..g lit for each digit. */
    private static final String[] SEGMENTS = {
            "abcdef", "bc", "abged", "abgcd", "fgbc", "afgcd", "afgedc", "abc", "abcdefg", "abcdfg"
    };

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** The captcha image of a code of digits. */
    static byte[] captcha(String code) {
        int w = 30 * code.length() + 20;
        int h = 50;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF0F4F8));
        g.fillRect(0, 0, w, h);
        Random random = new Random();
        g.setStroke(new BasicStroke(1f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)).brighter());
            g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        }
        g.setStroke(new BasicStroke(4f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(30 + random.nextInt(90), 30 + random.nextInt(90), 80 + random.nextInt(120)));
            drawDigit(g, code.charAt(i) - '0', 14 + 30 * i, 9 + random.nextInt(5), 16, 15);
        }
        g.dispose();
        return png(img);
    }

    /** A small picture standing in for a seeded image path: a square in a colour taken from the path. */
    static byte[] placeholder(String path) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (path.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        return png(img);
    }

    /** A digit of width w whose two halves are each h high, from (x, y). */
    private static void drawDigit(Graphics2D g, int digit, int x, int y, int w, int h) {
        if (digit < 0 || digit > 9) {
            return;
        }
        for (char s : SEGMENTS[digit].toCharArray()) {
            switch (s) {
                case 'a':
                    g.drawLine(x, y, x + w, y);
                    break;
                case 'b':
                    g.drawLine(x + w, y, x + w, y + h);
                    break;
                case 'c':
                    g.drawLine(x + w, y + h, x + w, y + 2 * h);
                    break;
                case 'd':
                    g.drawLine(x, y + 2 * h, x + w, y + 2 * h);
                    break;
                case 'e':
                    g.drawLine(x, y + h, x, y + 2 * h);
                    break;
                case 'f':
                    g.drawLine(x, y, x, y + h);
                    break;
                case 'g':
                    g.drawLine(x, y + h, x + w, y + h);
                    break;
                default:
                    break;
            }
        }
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
