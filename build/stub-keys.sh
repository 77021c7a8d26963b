#!/bin/bash
# Makes the stand-in server's key (never committed), a trust store holding its certificate, and a
# hosts file that sends the app's fixed backend and SMS hosts to this machine.
set -e
dir="$1"
mkdir -p "$dir"
if [ ! -f "$dir/server.p12" ]; then
  keytool -genkeypair -keyalg RSA -keysize 2048 -alias stub -dname CN=api-server.example \
    -ext SAN=dns:api-server.example,dns:enterprise.smsgupshup.com -validity 3650 \
    -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit -keypass changeit
  keytool -exportcert -alias stub -keystore "$dir/server.p12" -storepass changeit -file "$dir/stub.cer"
  keytool -importcert -noprompt -alias stub -file "$dir/stub.cer" \
    -storetype PKCS12 -keystore "$dir/trust.p12" -storepass changeit
fi
echo "${2:-127.0.0.1} api-server.example enterprise.smsgupshup.com" > "$dir/hosts"
