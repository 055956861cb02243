/*
 * Turns SVG path data into an Android Path by walking the string with a tokenizer and replaying
 * each command on the Path. parsePath keeps the current point, the start of the current subpath
 * and the last control point across commands. Relative commands add the current point, and S and T
 * reflect the stored control point. Arcs go through drawArc, which converts endpoint form to a
 * center, radii and angles for Path.addArc.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Class for generating a {@link Path} from an svg representation.
 */
public class SvgPathParser {

  public static final String TAG = LogTags.PATH_PARSER;

  /**
   * Parses an svg path data string and create the corresponding {@link Path}.
   *
   * @param pathData The string representing a path in the svg format.
   * @return The {@link Path} object generated from path data.
   */
  @NonNull
  public static Path parsePath(@NonNull String pathData) {
    int n = pathData.length();
    PathDataTokenizer tokenizer = new PathDataTokenizer(pathData);
    tokenizer.skipSeparators();

    Path p = new Path();
    RectF ignored = new RectF();
    float currentX = 0;
    float currentY = 0;
    float ctrlPointX = 0;
    float ctrlPointY = 0;
    float subPathStartX = 0;
    float subPathStartY = 0;
    // 'x' is not a command, so numbers before any letter fall to the default branch and are
    // logged.
    char prevCmd = 'x';

    while (tokenizer.position < n) {
      char cmd = pathData.charAt(tokenizer.position);
      boolean wasCurve = false;
      // A number where a letter is expected repeats the previous command without consuming input;
      // after a move it repeats as a line, so "M 1 2 3 4" moves to (1,2) and then draws to (3,4).
      if (Character.isDigit(cmd) || cmd == '.' || cmd == '-') {
        if (prevCmd == 'M') {
          cmd = 'L';
        } else if (prevCmd == 'm') {
          cmd = 'l';
        } else {
          cmd = prevCmd;
        }
      } else {
        tokenizer.advance();
      }

      p.computeBounds(ignored, true);

      float x1 = currentX;
      float y1 = currentY;
      float x2;
      float y2;
      float x3;
      float y3;
      switch (cmd) {
        case 'm':
        case 'M':
          x3 = tokenizer.nextFloat();
          y3 = tokenizer.nextFloat();

          // Lowercase means relative: with the current point at (10,10), "m 5 -2" moves to (15,8).
          if (cmd == 'm') {
            p.rMoveTo(x3, y3);
            currentX += x3;
            currentY += y3;
          } else {
            p.moveTo(x3, y3);
            currentX = x3;
            currentY = y3;
          }

          subPathStartX = currentX;
          subPathStartY = currentY;
          break;
        case 'l':
        case 'L':
          x3 = tokenizer.nextFloat();
          y3 = tokenizer.nextFloat();

          if (cmd == 'l') {
            p.rLineTo(x3, y3);
            currentX += x3;
            currentY += y3;
          } else {
            p.lineTo(x3, y3);
            currentX = x3;
            currentY = y3;
          }

          break;
        case 'h':
        case 'H':
          x1 = tokenizer.nextFloat();

          if (cmd == 'h') {
            p.rLineTo(x1, 0);
            currentX += x1;
          } else {
            p.lineTo(x1, currentY);
            currentX = x1;
          }

          break;
        case 'v':
        case 'V':
          y1 = tokenizer.nextFloat();

          if (cmd == 'v') {
            p.rLineTo(0, y1);
            currentY += y1;
          } else {
            p.lineTo(currentX, y1);
            currentY = y1;
          }

          break;
        case 'c':
        case 'C':
          x1 = tokenizer.nextFloat();
          y1 = tokenizer.nextFloat();
          x2 = tokenizer.nextFloat();
          y2 = tokenizer.nextFloat();
          x3 = tokenizer.nextFloat();
          y3 = tokenizer.nextFloat();

          // All three points of a relative cubic are offset from the same current point, the one
          // before the segment.
          if (cmd == 'c') {
            x1 += currentX;
            x2 += currentX;
            x3 += currentX;
            y1 += currentY;
            y2 += currentY;
            y3 += currentY;
          }

          p.cubicTo(x1, y1, x2, y2, x3, y3);

          currentX = x3;
          currentY = y3;
          // The second control point is kept so a following S or T can reflect it; an end at
          // (10,10) with control (6,8) reflects to (14,12).
          ctrlPointX = x2;
          ctrlPointY = y2;
          wasCurve = true;
          break;
        case 's':
        case 'S':
          // First control point is the reflection of the previous one
          x1 = currentX * 2 - ctrlPointX;
          y1 = currentY * 2 - ctrlPointY;
          x2 = tokenizer.nextFloat();
          y2 = tokenizer.nextFloat();
          x3 = tokenizer.nextFloat();
          y3 = tokenizer.nextFloat();

          if (cmd == 's') {
            x2 += currentX;
            x3 += currentX;
            y2 += currentY;
            y3 += currentY;
          }

          p.cubicTo(x1, y1, x2, y2, x3, y3);

          currentX = x3;
          currentY = y3;
          ctrlPointX = x2;
          ctrlPointY = y2;
          wasCurve = true;
          break;
        case 'q':
        case 'Q':
          // The quadratic control point is stored in ctrlPoint so a following T can reflect it;
          // the segment is drawn as a cubic whose first control is the start point x1,y1 and whose
          // second is this control point.
          ctrlPointX = tokenizer.nextFloat();
          ctrlPointY = tokenizer.nextFloat();
          x3 = tokenizer.nextFloat();
          y3 = tokenizer.nextFloat();

          if (cmd == 'q') {
            x3 += currentX;
            y3 += currentY;
            ctrlPointX += currentX;
            ctrlPointY += currentY;
          }

          p.cubicTo(x1, y1, ctrlPointX, ctrlPointY, x3, y3);

          currentX = x3;
          currentY = y3;
          wasCurve = true;
          break;
        case 't':
        case 'T':
          x3 = tokenizer.nextFloat();
          y3 = tokenizer.nextFloat();

          if (cmd == 't') {
            x3 += currentX;
            y3 += currentY;
          }

          // After a non-curve command ctrlPoint equals the current point, so the reflection lands
          // on the current point itself.
          ctrlPointX = currentX * 2 - ctrlPointX;
          ctrlPointY = currentY * 2 - ctrlPointY;
          p.cubicTo(x1, y1, ctrlPointX, ctrlPointY, x3, y3);

          currentX = x3;
          currentY = y3;
          wasCurve = true;
          break;
        case 'a':
        case 'A':
          float rx = tokenizer.nextFloat();
          float ry = tokenizer.nextFloat();
          float xAxisRotation = tokenizer.nextFloat();
          // Flags are truncated to int and count as set only when that gives 1.
          int largeArc = (int) tokenizer.nextFloat();
          int sweepArc = (int) tokenizer.nextFloat();
          x3 = tokenizer.nextFloat();
          y3 = tokenizer.nextFloat();

          if (cmd == 'a') {
            x3 += currentX;
            y3 += currentY;
          }

          drawArc(p, currentX, currentY, x3, y3, rx, ry, xAxisRotation, largeArc == 1, sweepArc == 1);

          currentX = x3;
          currentY = y3;
          break;
        case 'z':
        case 'Z':
          p.close();

          // Closing moves the current point back to the subpath start, so later relative commands
          // count from there.
          currentX = subPathStartX;
          currentY = subPathStartY;
          break;
        default:
          LogUtil.warn(TAG, "Invalid path command: " + cmd);
          tokenizer.advance();
          break;
      }

      // Reset after any non-curve command, so a later S or T has no stale control point to
      // reflect.
      if (!wasCurve) {
        ctrlPointX = currentX;
        ctrlPointY = currentY;
      }

      tokenizer.skipSeparators();
      prevCmd = cmd;
    }

    return p;
  }

  /**
   * Converts an arc given by its endpoints, radii, rotation in degrees and the two flags into a
   * center, start angle and sweep, then appends it with addArc.
   */
  public static void drawArc(
          @NonNull Path p, double x1, double y1, double x2, double y2, double r1, double r2, double theta, boolean largeArc, boolean sweep) {
    double deltaX2 = (x1 - x2) / 2.0;
    double deltaY2 = (y1 - y2) / 2.0;

    double theta1 = Math.toRadians(theta % 360.0);
    double cosTheta = Math.cos(theta1);
    double sinTheta = Math.sin(theta1);

    // Rotates the half-distance between the endpoints by -theta into the ellipse's own axes.
    double x1Prime = cosTheta * deltaX2 + sinTheta * deltaY2;
    double y1Prime = -sinTheta * deltaX2 + cosTheta * deltaY2;

    double a = Math.abs(r1);
    double b = Math.abs(r2);
    double lambda = (x1Prime * x1Prime) / (a * a) + (y1Prime * y1Prime) / (b * b);
    // lambda above 1 means the radii are too small to reach both endpoints, so both are scaled by
    // sqrt(lambda). From (0,0) to (10,0) with radii 2: x1Prime is -5, lambda is 25/4, the radii
    // become 5, temp is 0 and the center is the midpoint (5,0).
    if (lambda > 1.0) {
      a *= Math.sqrt(lambda);
      b *= Math.sqrt(lambda);
    }

    double a2 = a * a;
    double b2 = b * b;
    double x1Prime2 = x1Prime * x1Prime;
    double y1Prime2 = y1Prime * y1Prime;
    double temp = (a2 * b2 - a2 * y1Prime2 - b2 * x1Prime2) / (a2 * y1Prime2 + b2 * x1Prime2);
    // After scaling, rounding can push temp slightly below zero; clamping it keeps sqrt from
    // returning NaN.
    double coef = Math.sqrt(temp < 0 ? 0 : temp);
    // Of the two possible centers, this sign picks the one that matches the requested large-arc
    // and sweep pair.
    if (largeArc == sweep) {
      coef = -coef;
    }

    double cxPrime = coef * ((a * y1Prime) / b);
    double cyPrime = coef * -((b * x1Prime) / a);

    double cx = cxPrime * cosTheta - cyPrime * sinTheta + ((x1 + x2) / 2.0);
    double cy = cxPrime * sinTheta + cyPrime * cosTheta + ((y1 + y2) / 2.0);

    double ux = (x1Prime - cxPrime) / a;
    double uy = (y1Prime - cyPrime) / b;
    double vx = (-x1Prime - cxPrime) / a;
    double vy = (-y1Prime - cyPrime) / b;

    // The start angle is the direction of the start point from the center in ellipse units; acos
    // alone covers only 0 to 180, so the sign of uy picks the half.
    double theta2 = Math.toDegrees(
            (uy < 0 ? -1 : 1) * Math.acos(ux / Math.sqrt(ux * ux + uy * uy)));

    double deltaTheta = Math.toDegrees((ux * vy - uy * vx < 0 ? -1 : 1) * Math.acos(
            (ux * vx + uy * vy) / Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy))));

    // The sweep is made negative when the sweep flag is clear and positive when it is set, adding
    // or removing a full turn as needed.
    if (!sweep && deltaTheta > 0) {
      deltaTheta -= 360.0;
    } else if (sweep && deltaTheta < 0) {
      deltaTheta += 360.0;
    }
    deltaTheta %= 360.0;
    theta2 %= 360.0;

    RectF oval = new RectF(
            (float) (cx - a), (float) (cy - b), (float) (cx + a), (float) (cy + b));
    p.addArc(oval, (float) theta2, (float) deltaTheta);
  }
}
