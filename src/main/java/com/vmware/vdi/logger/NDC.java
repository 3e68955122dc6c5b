package com.vmware.vdi.logger;

import com.vmware.vdi.logger.config.impl.NDCStackImpl;

import java.util.Stack;

/**
 * A wrapper class providing nested diagnostic context operations.
 */

public class NDC {
   /**
    * A single static stack object shared by every caller of this class.
    */
   private static final ILogStack<?> iLogStack = new NDCStackImpl();

   /**
    * Method to push a data into the stack.
    * <p>
    * @param message
    */
   public static void push(String message) {
      iLogStack.push(message);
   }

   /**
    * Method to pop the last appended entry from the stack.
    * <p>
    * @return the removed entry
    */
   public static String pop() {
      return iLogStack.pop();
   }

   /**
    * Method to remove the current stack
    */
   public static void remove() {
      iLogStack.remove();
   }

   /**
    * Method to get the current depth of the stack
    * <p>
    * @return depth of the stack
    */
   public static int getDepth() {
      return iLogStack.getDepth();
   }

   /**
    * Method to clone the stack.
    * <p>
    * @return copy of the stack
    */
   public static Stack cloneStack() {
      // Raw Stack type; the element type is whatever the stack implementation stores.
      return iLogStack.cloneStack();
   }

   /**
    * Method to inherit data from another stack.
    * <p>
    * @param stack
    */
   public static void inherit(Stack stack) {
      // Replaces or extends the current context from a stack, typically one taken earlier with
      // cloneStack().
      iLogStack.inherit(stack);
   }
}
