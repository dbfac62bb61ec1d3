/*
 * Converts permission names between a Set<String> model and a proto holding an array of byte
 * arrays, in both directions.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class PermissionsProtobufConverter : ProtobufConverter<PermissionsModel, PermissionsProto> {

    override fun toModel(proto: PermissionsProto): PermissionsModel {
        return PermissionsModel(
            permissions = proto.permissions?.map { String(it) }?.toSet() ?: emptySet()
        )
    }

    override fun fromModel(model: PermissionsModel): PermissionsProto {
        return PermissionsProto().apply {
            permissions = model.permissions.map { it.toByteArray() }.toTypedArray()
        }
    }
}
