package com.vmware.vdi.logger;

import java.util.Stack;

/**
 * Interface for a nested diagnostic context stack.
 */
public interface ILogStack<T> {

   /**
    * Method to push a data into the stack.
    * <p>
    * @param message
    */
   void push(String message);

   /**
    * Method to pop the last appended entry from the stack.
    * <p>
    * @return the removed entry
    */
   String pop();

   /**
    * Method to remove the current stack
    */
   void remove();

   /**
    * Method to get the current depth of the stack
    * <p>
    * @return depth of the stack
    */
   int getDepth();

   /**
    * Method to clone the stack.
    * <p>
    * @return copy of the stack
    */
   Stack<T> cloneStack();

   /**
    * Method to inherit data from another stack.
    * <p>
    * @param stack
    */
   void inherit(Stack<T> stack);
}
