/*
 * An MP4 container box of type "dinf", with all parsing and child handling inherited from
 * AbstractContainerBox.
 */
package unnamed;

import com.googlecode.mp4parser.AbstractContainerBox;

/**
 * Data information box ('dinf').
 */
public class DataInformationBox extends AbstractContainerBox {

	public DataInformationBox() {
		super("dinf");
	}

}
