package unnamed;


import com.google.android.exoplayer.ParserException;

import java.io.IOException;

/**
 * Receives EBML structure events and element values.
 */
public interface EbmlEventHandler {

  /**
   * Returns the type of the element with the given ID.
   *
   * @param elementId The element type ID.
   */
  int getElementType(int elementId);

  /**
   * Checks whether the element with the given ID is at level one in the hierarchy.
   *
   * @param elementId The element type ID.
   * @return true if at level 1, false otherwise.
   */
  boolean isLevel1Element(int elementId);

  /**
   * Called when the start of a master element is encountered.
   *
   * @param id Element ID.
   * @param contentPosition Content position of the element in input.
   * @param contentSize Content size of the element.
   * @throws ParserException If the element cannot be parsed.
   */
  void startMasterElement(int id, long contentPosition, long contentSize)
      throws ParserException;

  /**
   * Called when the end of a master element is encountered.
   *
   * @param id Element ID.
   * @throws ParserException If the element cannot be parsed.
   */
  void endMasterElement(int id) throws ParserException;

  /**
   * Called when an integer element is encountered.
   *
   * @param id Element ID.
   * @param value Integer value.
   * @throws ParserException If the element cannot be parsed.
   */
  void integerElement(int id, long value) throws ParserException;

  /**
   * Called when a float element is encountered.
   *
   * @param id Element ID.
   * @param value Float value.
   * @throws ParserException If the element cannot be parsed.
   */
  void floatElement(int id, double value) throws ParserException;

  /**
   * Called when a string element is encountered.
   *
   * @param id Element ID.
   * @param value String value.
   * @throws ParserException If the element cannot be parsed.
   */
  void stringElement(int id, String value) throws ParserException;

  /**
   * Called when an element's content needs to be retrieved from the input.
   *
   * @param id Element ID.
   * @param contentSize Content size of the element.
   * @param input Input to read from.
   * @throws ParserException If the element cannot be parsed.
   */
  void readElementFromInput(int id, int contentSize, ByteReader input)
      throws ParserException, IOException, InterruptedException;

}
