/*
 * Has no fields, so an instance carries meaning only through its type.
 */
package com.dorlavio.remotecontroller.data.bean.event

class RemovePenModelEvent
