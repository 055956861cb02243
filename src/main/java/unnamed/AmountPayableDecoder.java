/*
 * Turns a decoded bit field into element-string text: a GTIN header built from bit 8 onward, then
 * application identifier 392 followed by the two-bit value at bit 48, then the general-purpose
 * field decoded from bit 50 onward.
 */
package unnamed;

import com.google.zxing.common.BitArray;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class AmountPayableDecoder extends AbstractGtinEncoder {
   public AmountPayableDecoder(BitArray information) {


      super(information);
   }

   @Override
   public final String parseInformation() throws NotFoundException, FormatException {
      if (this.getInformation().getSize() < 48) {
         throw NotFoundException.getNotFoundInstance();
      } else {
         StringBuilder buf = new StringBuilder();
         this.appendGtinHeader(buf, 8);
         int lastAIdigit = this.getFieldParser().extractNumericValue(48, 2);
         buf.append("(392").append(lastAIdigit).append(')');
         buf.append(this.getFieldParser().decodeGeneralPurposeField(50, null).getNewString());
         return buf.toString();
      }
   }
}
